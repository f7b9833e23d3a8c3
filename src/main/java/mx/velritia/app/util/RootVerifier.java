package mx.velritia.app.util;

//Valida si el telefono del usuario esta rooteado
public class RootVerifier {
    private static final String TAG = RootVerifier.class.getName();

    private RootVerifier() {
    }

    public static boolean isRooted() {
        return checkRootCommand();
    }

    private static boolean checkRootCommand() {
        // Runs the which binary at this fixed path.
        return canExecuteCommand("/system/xbin/which su");
    }

    private static boolean canExecuteCommand(String command) {
        boolean executedSuccesfully;
        try {
            // Counts as success once the process starts without throwing. Its exit code and output
            // are never read.
            Runtime.getRuntime().exec(command);
            executedSuccesfully = true;
        } catch (Exception e) {
            executedSuccesfully = false;
        }
        return executedSuccesfully;
    }
}
