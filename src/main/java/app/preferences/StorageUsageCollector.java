/*
 * Measures the external storage volume and stores its used, total and free sizes as text, plus the
 * used fraction, on the owning StorageFragment, where StorageDonutUpdater reads them.
 */
package app.preferences;

import android.os.Environment;
import android.os.StatFs;

import kotlin.coroutines.Continuation;

import coroutines.SuspendBlock;

import functions.ValueLoader;

import kotlin.Unit;

import kotlin.ResultKt;

public final class StorageUsageCollector extends SuspendBlock implements ValueLoader {
    public final StorageFragment owner;

    public StorageUsageCollector(StorageFragment storageFragment, Continuation completion) {
        super(2, completion);
        this.owner = storageFragment;
    }

    @Override
    public final Continuation create(Continuation completion, Object obj) {
        return new StorageUsageCollector(this.owner, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StorageUsageCollector) create((Continuation) obj2, obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        StorageFragment fragment = this.owner;
        fragment.getClass();
        // Two separate StatFs snapshots are taken, so free space can change between the two calls.
        long availableBytes = new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
        long totalBytes = new StatFs(Environment.getExternalStorageDirectory().getPath()).getTotalBytes();
        // Used space is taken as the total minus the free bytes.
        long usedBytes = totalBytes - availableBytes;
        fragment.usedSpaceText = StorageFragment.formatSize(usedBytes);
        fragment.totalSpaceText = StorageFragment.formatSize(totalBytes);
        fragment.freeSpaceText = StorageFragment.formatSize(availableBytes);
        // The cast applies to usedBytes, which makes this a float division: 48 GiB used of 64 GiB
        // gives 0.75. A zero total gives NaN, which the updater rejects.
        fragment.usedFraction = (float) usedBytes / totalBytes;
        return Unit.INSTANCE;
    }
}
