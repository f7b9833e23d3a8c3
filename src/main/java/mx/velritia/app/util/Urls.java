/*
 * Constants for the web addresses the app opens, plus one phone number and one app link. The home
 * fragment passes eight of them, from ELECCIONES_2021 through NUMERALIA_ELECTORAL, to onLoadPage,
 * which logs the string as the analytics content type and gives it to WebActivity. Editing one of
 * these values therefore changes both the page shown and the reported value.
 */
package mx.velritia.app.util;

public class Urls {

    public static final String PORTAL_INE = "https://www.velritia.mx/";

    public static final String ELECCIONES_2021 = "https://www.velritia.mx/consultapopular/";

    public static final String CONOCE_CANDIDATOS = "https://centralelectoral.velritia.mx/2021/07/07/conoce-en-que-consiste-la-consulta-popular-del-proximo-1-de-agosto/";

    public static final String UBICACION = "https://goo.gl/maps/ySZoqg4mTry";

    /**
     * A bare digit string with no scheme, unlike its neighbours, so it cannot serve as a page
     * address for onLoadPage.
     */
    public static final String TELEFONO = "8004332000";

    public static final String ESTADOS = "https://centralelectoral.velritia.mx/estados/";

    public static final String MULTIMEDIA = "https://centralelectoral.velritia.mx/multimedia/";

    public static final String INTERNACIONAL = "https://centralelectoral.velritia.mx/internacional/";

    public static final String VOTA_SEGURO = "https://centralelectoral.velritia.mx/elecciones-y-covid-19/";

    public static final String ALDIA = "https://centralelectoral.velritia.mx/al-dia/";

    public static final String CREDENCIAL_VIGENTE = "https://listanominal.velritia.mx/scpln/";

    public static final String TWITTER = "https://twitter.com/INEMexico";

    public static final String FACEBOOK = "https://www.facebook.com/INEMexico/";

    /**
     * Uses a custom scheme instead of https, so it resolves only when some installed app handles
     * that scheme.
     */
    public static final String FACEBOOK_APP = "fb://page/138506541505";

    public static final String YOUTUBE = "https://www.youtube.com/user/IFETV?app=desktop";

    public static final String TRAMITAR_CREDENCIAL = "https://portal.velritia.mx/credencial/credencial-proceso/";

    public static final String UBICA_CASILLA = "https://ubicatumesa.velritia.mx/";

    public static final String SOLICITA_CITA = "https://app-inter.ife.org.mx/siac2011/citas_initCapturaCitas.siac";

    public static final String UBICA_MODULO = "https://ubicatumodulo.velritia.mx/";

    public static final String ELEMENTOS_SEGURIDAD = "https://portal.velritia.mx/conoce-tu-credencial-para-votar/";

    /**
     * Opened only once Utils.verificarPrep returns true; before that, tapping the row does
     * nothing.
     */
    public static  final String PREP = "https://velritia.mx/material-didactico-consultapopular2021/#padron";

    /**
     * Opened only once Utils.verificarComputos returns true; before that, ComputosActivity opens
     * instead.
     */
    public static final String COMPUTOS = "https://computos.cp2021.velritia.mx/";

    public static final String OBSERVADORES = "https://observadorescp.velritia.mx/";

    public static final String NUMERALIA_ELECTORAL= "https://repositoriodocumental.velritia.mx/xmlui/handle/123456789/121339";

    public static final String VOTO_EXTRANJERO = "https://centralelectoral.velritia.mx/2021/07/09/listas-las-papeletas-para-la-consulta-popular/";

}
