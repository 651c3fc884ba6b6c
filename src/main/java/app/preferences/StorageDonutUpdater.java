/*
 * Copies the storage figures held by a StorageFragment into its storage view: three size labels, a
 * one-section donut chart and a rounded percentage. It reads the texts and usedFraction that
 * StorageUsageCollector writes, so that collector must have run first for the view to show current
 * values.
 */
package app.preferences;

import android.graphics.Color;
import android.widget.TextView;

import app.futured.donut.DonutProgressView;

import app.futured.donut.DonutSection;

import kotlin.coroutines.Continuation;

import coroutines.SuspendBlock;

import databinding.StorageBinding;

import functions.ValueLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import kotlin.ResultKt;

public final class StorageDonutUpdater extends SuspendBlock implements ValueLoader {
    public final StorageFragment owner;

    public StorageDonutUpdater(StorageFragment storageFragment, Continuation completion) {
        super(2, completion);
        this.owner = storageFragment;
    }

    /**
     * Each run gets a fresh instance bound to the same fragment; the value argument is ignored.
     */
    @Override
    public final Continuation create(Continuation completion, Object obj) {
        return new StorageDonutUpdater(this.owner, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is unused and the second is the completion; the new block starts with
        // Unit as its resume value.
        return ((StorageDonutUpdater) create((Continuation) obj2, obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the error if the block was resumed with a failed result.
        ResultKt.throwOnFailure(obj);
        StorageFragment fragment = this.owner;
        ((TextView) fragment.binding.totalView).setText(fragment.totalSpaceText);
        ((TextView) fragment.binding.usedView).setText(fragment.usedSpaceText);
        ((TextView) fragment.binding.freeView).setText(fragment.freeSpaceText);
        // The single section is sized by the raw used fraction and drawn in a fixed colour.
        DonutSection section = new DonutSection("storage", Color.parseColor("#009588"), fragment.usedFraction);
        StorageBinding binding = fragment.binding;
        List listSingletonList = Collections.singletonList(section);
        checks.KotlinIntrinsics.checkExpressionNotNull(listSingletonList, "singletonList(...)");
        DonutProgressView donutView = (DonutProgressView) binding.chartView;

        donutView.submitData(listSingletonList);

        float percent = fragment.usedFraction * 100;
        // A NaN fraction comes from a zero-byte total in the collector (0f / 0) and is rejected
        // before rounding. Otherwise Math.round gives an int, so 0.4567 becomes 45.67 and is shown
        // as 46%.
        if (Float.isNaN(percent)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        ((TextView) fragment.binding.percentView).setText(Math.round(percent) + "%");
        return Unit.INSTANCE;
    }
}
