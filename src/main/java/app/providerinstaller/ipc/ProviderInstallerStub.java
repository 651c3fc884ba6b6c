/*
 * Abstract binder base for the provider installer service, with a VERSION constant fixed at 0.
 */
package app.providerinstaller.ipc;

import android.os.Binder;
import android.os.IInterface;

public abstract class ProviderInstallerStub extends Binder implements ProviderInstallerService, IInterface {
    public static final int VERSION;

    static {
        VERSION = 0;
    }
}
