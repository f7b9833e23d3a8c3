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
        Process process = null;
        try {
            // Counts as success only when the command exits with 0 (which finds su).
            process = Runtime.getRuntime().exec(command);
            executedSuccesfully = process.waitFor() == 0;
        } catch (Exception e) {
            executedSuccesfully = false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return executedSuccesfully;
    }
}
