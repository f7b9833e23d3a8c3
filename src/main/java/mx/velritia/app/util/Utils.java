/*
 * Formats the current instant as date or time strings in a named time zone, and decides whether
 * fixed cutoffs in Mexico City wall-clock time have passed. verificarPrep and verificarComputos
 * each build a current timestamp from obtenerFechaActual and obtenerHoraActual, parse it with the
 * same pattern as a hard-coded cutoff, and return true at or after that cutoff.
 */
package mx.velritia.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Utils {

    public static String obtenerHoraActual(String zonaHoraria) {
        return obtenerFechaConFormato("HH:mm:ss", zonaHoraria);
    }

    public static String obtenerFechaActual(String zonaHoraria) {
        return obtenerFechaConFormato("yyyy-MM-dd", zonaHoraria);
    }

    /**
     * Builds a new formatter on each call, in the default locale; TimeZone.getTimeZone falls back
     * to GMT for an unrecognised zone id.
     */
    public static String obtenerFechaConFormato(String formato, String zonaHoraria) {
        Date fecha = Calendar.getInstance().getTime();
        SimpleDateFormat formatoActual = new SimpleDateFormat(formato);
        formatoActual.setTimeZone(TimeZone.getTimeZone(zonaHoraria));
        return formatoActual.format(fecha);
    }

    public static boolean verificarPrep() {

        // Both this string and the cutoff are parsed in the device's default zone, so any offset
        // applies to both, and the comparison is of Mexico City wall-clock values whatever the
        // device zone.
        String fechaHoraActual = obtenerFechaActual("America/Mexico_City") + " " + obtenerHoraActual("America/Mexico_City");

        Date date1;

        Date date2;

        SimpleDateFormat formatoFecha = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

        //devuelve un true (foo>bar) o false si (foo<bar)
        try {

            date1 = formatoFecha.parse(fechaHoraActual);
            date2 = formatoFecha.parse("2021-06-06 20:00:00");


            // A current time of 20:00:01 on the cutoff day compares above and gives true; 19:59:59
            // compares below and gives false; exactly 20:00:00 is equal and gives true.
            if (date1.compareTo(date2) > 0) {

                return true;

            } else if (date1.compareTo(date2) < 0) {

                return false;

            } else if (date1.compareTo(date2) == 0) {

                return true;
            }

            return true;

        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure gives false, the same answer as before the cutoff.
            return false;
        }
    }

    /**
     * Same rule as verificarPrep against its own cutoff; the fragment stores the result in
     * mostrarUrlComputos.
     */
    public static boolean verificarComputos() {

        //devuelve un true (foo>bar) o false si (foo<bar)

        String fechaHoraActual = obtenerFechaActual("America/Mexico_City") + " " + obtenerHoraActual("America/Mexico_City");

        Date date1;

        Date date2;

        SimpleDateFormat formatoFecha = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

        try {


            date1 = formatoFecha.parse(fechaHoraActual);
            date2 = formatoFecha.parse("2021-08-01 20:00:00");


            if (date1.compareTo(date2) > 0) {

                return true;

            } else if (date1.compareTo(date2) < 0) {

                return false;

            } else if (date1.compareTo(date2) == 0) {

                return true;
            }

            return true;

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }
}
