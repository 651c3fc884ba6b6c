package app.providerinstaller.ipc;

import android.os.IInterface;

/** The provider installer's binder interface, shared by its proxy and its stub. */
public interface ProviderInstallerService extends IInterface {
}
