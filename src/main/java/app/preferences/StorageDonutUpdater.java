package app.preferences;

import android.graphics.Color;
import android.widget.TextView;

import app.futured.donut.DonutProgressView;

import chart.ChartLine;
import chart.ChartSection;

import continuations.ContinuationHandle;

import coroutines.SuspendBlock;

import databinding.StorageBinding;

import functions.ValueLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import results.CoroutineResult;

import scopes.TaskScope;

import support.CoroutineUtils;

/**
 * Copies the text computed by StorageUsageCollector into the views and draws a single used-space
 * section on the donut.
 */
public final class StorageDonutUpdater extends SuspendBlock implements ValueLoader {
    public final StorageFragment owner;

    public StorageDonutUpdater(StorageFragment storageFragment, ContinuationHandle completion) {
        super(2, completion);
        this.owner = storageFragment;
    }

    @Override
    public final ContinuationHandle create(ContinuationHandle completion, Object obj) {
        return new StorageDonutUpdater(this.owner, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TaskScope scope = (TaskScope) obj;
        return ((StorageDonutUpdater) create((ContinuationHandle) obj2, scope)).invokeSuspend(CoroutineResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        StorageFragment fragment = this.owner;
        ((TextView) fragment.binding.totalView).setText(fragment.totalSpaceText);
        ((TextView) fragment.binding.usedView).setText(fragment.usedSpaceText);
        ((TextView) fragment.binding.freeView).setText(fragment.freeSpaceText);
        // Draws the used fraction in one fixed colour; the donut's own scale decides how much of
        // the ring that covers.
        ChartSection section = new ChartSection(Color.parseColor("#009588"), fragment.usedFraction);
        StorageBinding binding = fragment.binding;
        List listSingletonList = Collections.singletonList(section);
        checks.KotlinIntrinsics.checkExpressionNotNull(listSingletonList, "singletonList(...)");
        DonutProgressView donutView = (DonutProgressView) binding.chartView;

        // Section names must be unique; every section here is named "storage".
        ArrayList names = new ArrayList<>();
        Iterator iterator = listSingletonList.iterator();
        while (iterator.hasNext()) {
            ((ChartSection) iterator.next()).getClass();
            if (names.contains("storage")) {
                throw new IllegalStateException("Multiple sections with same name found");
            }
            names.add("storage");
        }

        // Only sections with a non-negative amount get a line; an existing line is recoloured.
        ArrayList<ChartSection> visibleSections = new ArrayList<>();
        Iterator iterator1 = listSingletonList.iterator();
        while (iterator1.hasNext()) {
            Object item = iterator1.next();
            // A negative amount gets no line, although it is still stored in the section list
            // below.
            if (((ChartSection) item).amount >= 0.0F) {
                visibleSections.add((ChartSection) item);
            }
        }
        for (ChartSection visible : visibleSections) {
            int color = visible.color;
            boolean hasLine = donutView.b("storage");
            ArrayList lines = donutView.t;
            if (!hasLine) {
                // A new line goes at index 0, ahead of any existing lines.
                lines.add(0, new ChartLine("storage", donutView.e, color, donutView.i, donutView.j, donutView.h, 0.0F, donutView.m, donutView.n, donutView.o));
                continue;
            }
            ArrayList<ChartLine> matchingLines = new ArrayList<>();
            for (Object line : lines) {
                if (((ChartLine) line).name.equals("storage")) {
                    matchingLines.add((ChartLine) line);
                }
            }
            for (ChartLine line : matchingLines) {
                line.color = color;
                line.paint.setColor(color);
            }
        }
        // Replaces the view's sections with the new list and then redraws.
        ArrayList sections = donutView.s;
        ArrayList allSections = new ArrayList<>(listSingletonList);
        sections.clear();
        sections.addAll(allSections);
        donutView.c();

        float percent = fragment.usedFraction * 100;
        // NaN comes from a zero total in StorageUsageCollector; Math.round would turn it into 0,
        // so it is rejected instead.
        if (Float.isNaN(percent)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        ((TextView) fragment.binding.percentView).setText(Math.round(percent) + "%");
        return CoroutineResult.INSTANCE;
    }
}
