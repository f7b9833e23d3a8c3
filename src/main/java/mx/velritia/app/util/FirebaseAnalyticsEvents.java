package mx.velritia.app.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

//Clase que nos permite insertar reportes/eventos en Firebase Analytics
public class FirebaseAnalyticsEvents {

    /**
     * Stays null until setup() is called. registarEvento() throws a NullPointerException before
     * that.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;

    public static void setup(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    //Registrar evento ITEM SELECCIONADO
    public static void registarEvento(String clave, String nombreItem, String tipoSeleccion) {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, clave);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, nombreItem);
        // Every event from here is logged as SELECT_CONTENT.
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, tipoSeleccion);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

    }
}
