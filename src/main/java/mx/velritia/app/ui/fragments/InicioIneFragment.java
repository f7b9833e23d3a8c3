/*
 * Builds a home screen of eight tappable rows that open pages in WebActivity, with a toolbar
 * installed as the host activity's action bar. onCreateView inflates the layout, wires the rows
 * through relationUI, reads two flags from Utils that control the PREP and cómputos rows, and
 * picks one text style for all labels by screen height. A tap goes through onClick to onLoadPage,
 * which checks connectivity, logs a Firebase event marked success or failure, and then either
 * starts WebActivity or shows a dialog. onLoadPage uses mFirebaseAnalytics, so it needs
 * onCreateView to have run first.
 */
package mx.velritia.app.ui.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import mx.velritia.app.R;
import mx.velritia.app.ui.ComputosActivity;
import mx.velritia.app.ui.WebActivity;
import mx.velritia.app.ui.fragments.listener.OnItemClickListener;
import mx.velritia.app.util.ConnectionUtils;
import mx.velritia.app.util.MyTracker;
import mx.velritia.app.util.Urls;
import mx.velritia.app.util.Utils;

public class InicioIneFragment extends Fragment implements View.OnClickListener, OnItemClickListener {

    private View view;
    /**
     * Row containers bound in relationUI; onClick compares the tapped view to each of them by
     * reference to choose a URL.
     */
    private LinearLayout linearElecciones2021, linearCandidatos,
            linearUbicaCasilla, linearPrep, linearComputos, linearVotoExtranjero, linearObservadores, linearNumeralia;
    /**
     * Assigned in onCreateView and used by registrarEventoAnalytics for every logged event.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    public String fechaActual = "";
    public String horaActual = "";
    public String fechaPrep = "2021-06-05";
    public String fechaComputos = "2021-06-05";
    public String horaPrep = "20:00:00";
    public String horaComputos = "08:00:00";
    /**
     * Read once per view creation from Utils.verificarPrep; while false, a tap on the PREP row
     * does nothing.
     */
    public boolean mostrarUrlPrep;

    /**
     * Read once per view creation; true sends the cómputos row to its web page and false sends it
     * to ComputosActivity.
     */
    public boolean mostrarUrlComputos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_inicio_ine, container, false);
        // Runs right after inflation because it looks up views inside view; the cast it makes also
        // requires the host to be an AppCompatActivity.
        relationUI();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        // Both values are taken in the Mexico City time zone; here they are only printed.
        fechaActual = Utils.obtenerFechaActual("America/Mexico_City");
        horaActual = Utils.obtenerHoraActual("America/Mexico_City");

        System.out.println("valor de fechaActual " + fechaActual);
        System.out.println("valor de horaActual " + horaActual);

        // Both flags stay fixed until the view is rebuilt, because onResume does not read them
        // again.
        mostrarUrlPrep = Utils.verificarPrep();
        System.out.println("mostrarUrlPrep " + mostrarUrlPrep);

        mostrarUrlComputos = Utils.verificarComputos();
        System.out.println("mostrarUrlComputos " + mostrarUrlComputos);

        //aqui la verificacion
        // Raw pixels, not dp. Screens 1800 px or taller get the ConsultaPop2021 style on all eight
        // labels, and smaller ones get Elecciones2021.
        int height = getResources().getDisplayMetrics().heightPixels;

        //recuperamos los id de los textview
        TextView textConsultaPopular = view.findViewById(R.id.consulta_popular);
        TextView textConoceCP = view.findViewById(R.id.conoceCP);
        TextView textUbicaMesa = view.findViewById(R.id.ubicaMesa);
        TextView textPapeletas = view.findViewById(R.id.papeletas);
        TextView textMaterialDidactico = view.findViewById(R.id.materialDidactico);
        TextView textComputos = view.findViewById(R.id.computos);
        TextView textObservadores = view.findViewById(R.id.observadores);
        TextView textNumeralia = view.findViewById(R.id.numeralia);


        // For example, a 1080x1920 portrait screen (1920 px) takes the first branch, and a
        // 720x1280 one (1280 px) takes the else branch.
        if (height >= 1800) {

            // Consulta Popular 2021
            textConsultaPopular.setTextAppearance(getActivity(), R.style.TextViewConsultaPop2021);
            // Conoce la Consulta Popular
            textConoceCP.setTextAppearance(getActivity(), R.style.TextViewConsultaPop2021);
            //ubicatumesa
            textUbicaMesa.setTextAppearance(getActivity(), R.style.TextViewConsultaPop2021);
            // Papeletas
            textPapeletas.setTextAppearance(getActivity(), R.style.TextViewConsultaPop2021);

            // Material Didactico
            textMaterialDidactico.setTextAppearance(getActivity(), R.style.TextViewConsultaPop2021);
            //  Cómputos
            textComputos.setTextAppearance(getActivity(), R.style.TextViewConsultaPop2021);

            //Observadores Consulta Popular
            textObservadores.setTextAppearance(getActivity(), R.style.TextViewConsultaPop2021);
            // Numeralia electoral
            textNumeralia.setTextAppearance(getActivity(), R.style.TextViewConsultaPop2021);

        } else {

            // Consulta Popular 2021
            textConsultaPopular.setTextAppearance(getActivity(), R.style.TextViewElecciones2021);
            // Conoce la Consulta Popular
            textConoceCP.setTextAppearance(getActivity(), R.style.TextViewElecciones2021);
            //ubicatumesa
            textUbicaMesa.setTextAppearance(getActivity(), R.style.TextViewElecciones2021);
            // Papeletas
            textPapeletas.setTextAppearance(getActivity(), R.style.TextViewElecciones2021);

            // Material Didactico
            textMaterialDidactico.setTextAppearance(getActivity(), R.style.TextViewElecciones2021);
            //  Cómputos
            textComputos.setTextAppearance(getActivity(), R.style.TextViewElecciones2021);

            //Observadores Consulta Popular
            textObservadores.setTextAppearance(getActivity(), R.style.TextViewElecciones2021);
            // Numeralia electoral
            textNumeralia.setTextAppearance(getActivity(), R.style.TextViewElecciones2021);
        }

        return view;
    }

    /**
     * Margins are set only when the view's layout params support them; otherwise nothing changes.
     * requestLayout makes the new values take effect, and they are used as raw pixels.
     */
    void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null tracker skips the screen-view hit; the screen name sent is the class's simple
        // name.
        Tracker t = MyTracker.tracker;
        if (t != null) {
            t.setScreenName(getClass().getSimpleName());
            t.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    private void relationUI() {

        linearElecciones2021 = view.findViewById(R.id.linearElecciones2021);
        linearCandidatos = view.findViewById(R.id.linearCandidatos);
        linearUbicaCasilla = view.findViewById(R.id.linearUbicaCasilla);
        linearPrep = view.findViewById(R.id.linearPrep);
        linearComputos = view.findViewById(R.id.linearComputos);
        linearVotoExtranjero = view.findViewById(R.id.linearVotoExtranjero);
        linearObservadores = view.findViewById(R.id.linearObservadores);
        linearNumeralia = view.findViewById(R.id.linearNumeralia);

        linearElecciones2021.setOnClickListener(this);
        linearCandidatos.setOnClickListener(this);
        linearUbicaCasilla.setOnClickListener(this);
        linearPrep.setOnClickListener(this);
        linearComputos.setOnClickListener(this);
        linearVotoExtranjero.setOnClickListener(this);
        linearObservadores.setOnClickListener(this);
        linearNumeralia.setOnClickListener(this);

        //Reemplaza el actionbar de la aplicacion (que se muestra en la parte superior)
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // The title is set before setSupportActionBar, which makes this toolbar the activity's
        // action bar.
        toolbar.setTitle(getString(R.string.title_ine));
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    }

    @Override
    public void onClick(View view) {

        // A view that matches none of the eight rows falls through every branch and has no effect.
        if (view == linearElecciones2021) {
            onLoadPage(Urls.ELECCIONES_2021);
        } else if (view == linearCandidatos) {
            onLoadPage(Urls.CONOCE_CANDIDATOS);
        } else if (view == linearUbicaCasilla) {
            onLoadPage(Urls.UBICA_CASILLA);
        } else if (view == linearPrep) {

            // There is no else here, so while the flag is false the tap gives no feedback.
            if (mostrarUrlPrep) {
                onLoadPage(Urls.PREP);
            }

        } else if (view == linearComputos) {

            if (mostrarUrlComputos) {

                onLoadPage(Urls.COMPUTOS);

            } else {

                // Opens the native cómputos screen instead of a page, and this path does no
                // connectivity check or analytics logging.
                onLoadComputos();

            }


        } else if (view == linearVotoExtranjero) {
            onLoadPage(Urls.VOTO_EXTRANJERO);
        } else if (view == linearObservadores) {
            onLoadPage(Urls.OBSERVADORES);
        } else if (view == linearNumeralia) {
            onLoadPage(Urls.NUMERALIA_ELECTORAL);
        }

    }

    public void onLoadComputos() {

        Intent i = new Intent(getActivity(), ComputosActivity.class);
        startActivity(i);
        // Finishing the host after the start means Back from ComputosActivity does not return to
        // this screen.
        getActivity().finish();
    }


    @Override
    public void onLoadPage(String url) {
        //Se valida si el usuario tiene internet
        if (ConnectionUtils.connectionAvailable(getActivity())) {
            //Si hay conexion registra el evento exitoso
            registrarEventoAnalytics(url, getString(R.string.log_success));

            //Abre la pagina en WebActivity
            Intent i = new Intent(getActivity(), WebActivity.class);
            // The URL and the inicio menu title travel as the "url" and "title" extras.
            i.putExtra("url", url);
            i.putExtra("title", getString(R.string.menu_inicio));
            startActivity(i);
        } else {
            // The failure uses the same event name and item fields as a success; only the
            // "success" value differs.
            registrarEventoAnalytics(url, getString(R.string.log_faild));
            showAlertDialog();

        }

    }

    private void registrarEventoAnalytics(String url, String validateStatus) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getString(R.string.log_inicio_item_id));
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, getString(R.string.menu_inicio));
        // The requested URL is stored in the content-type parameter, which lets each event show
        // which page was asked for.
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, url);
        bundle.putString("success", validateStatus);
        // Each event first tags the current screen with the inicio log name and this class name.
        mFirebaseAnalytics.setCurrentScreen(getActivity(), getString(R.string.log_inicio), getClass().getSimpleName());
        mFirebaseAnalytics.logEvent(getString(R.string.log_inicio_name), bundle);
    }

    private void showAlertDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.msg_no_conexion));
        // Because the dialog is not cancelable, Back or an outside tap cannot dismiss it; only the
        // accept button closes it.
        builder.setCancelable(false);
        builder.setPositiveButton(
                getResources().getString(R.string.label_aceptar),

                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }
}
