/*
 * Robolectric shadow that makes RootVerifier.isRooted() return true, for tests that name it and
 * instrument the util package.
 */
package mx.velritia.app;

import mx.velritia.app.util.RootVerifier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Makes RootVerifier see a rooted phone. */
@Implements(RootVerifier.class)
public class ShadowRootVerifier {

    @Implementation
    protected static boolean isRooted() {
        return true;
    }
}
