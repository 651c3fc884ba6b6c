/*
 * One Parcelable creator class serves twelve saved-state types, picking the type by the kind
 * number given at construction. A saved-state class exposes an instance as its CREATOR with a
 * fixed kind, as BundleSavedState does with 0. Both createFromParcel overloads and newArray switch
 * on the same kind, so a new type needs a case with the same number in all three. The one-argument
 * overload passes a null class loader, leaving the constructor to pick a fallback, as
 * BundleSavedState does.
 */
package app.cache;

import compat.CompatSavedState;
import container.ContainerSavedState;
import control.ControlSavedState;
import core.CoreSavedState;
import field.FieldSavedState;
import layout.LayoutSavedState;
import panel.PanelItemSavedState;
import panel.PanelSavedState;
import androidx.customview.view.AbsSavedState;
import widget.WidgetSavedState;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.Y_2;

public final class ParcelCreatorFactory implements Parcelable.ClassLoaderCreator {
    /**
     * Selects the saved-state type; it is final, so one creator instance always builds the same
     * type.
     */
    public final int kind;

    public ParcelCreatorFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Used when Parcel supplies no class loader; each branch passes null on to the constructor.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                return new BundleSavedState(parcel, null);
            case 1:
                return new WidgetSavedState(parcel, null);
            case 2:
                return new ControlSavedState(parcel, null);
            case 3:
                return new FieldSavedState(parcel, null);
            case 4:
                // Kind 4 stands for the shared empty state, which carries no super state; a
                // non-null parcelable here means the parcel holds data this type cannot keep, so
                // it throws instead of dropping it. The singleton is returned rather than a new
                // object.
                Parcelable readParcelable = parcel.readParcelable(null);
                if (readParcelable != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return AbsSavedState.EMPTY_STATE;
            case 5:
                return new Y_2(parcel, null);
            case 6:
                return new CompatSavedState(parcel, null);
            case 7:
                return new LayoutSavedState(parcel, null);
            case 8:
                return new ContainerSavedState(parcel, null);
            case 9:
                return new CoreSavedState(parcel, null);
            case 10:
                return new PanelSavedState(parcel, null);
            // Any kind outside 0 to 10, such as 11 or a negative value, falls through to
            // PanelItemSavedState.
            default:
                return new PanelItemSavedState(parcel, null);
        }
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.kind) {
            case 0:
                return new BundleSavedState(parcel, classLoader);
            case 1:
                return new WidgetSavedState(parcel, classLoader);
            case 2:
                return new ControlSavedState(parcel, classLoader);
            case 3:
                return new FieldSavedState(parcel, classLoader);
            case 4:
                // Same check as the loader-less overload, but a nested parcelable is resolved with
                // the caller's class loader.
                Parcelable readParcelable = parcel.readParcelable(classLoader);
                if (readParcelable != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return AbsSavedState.EMPTY_STATE;
            case 5:
                return new Y_2(parcel, classLoader);
            case 6:
                return new CompatSavedState(parcel, classLoader);
            case 7:
                return new LayoutSavedState(parcel, classLoader);
            case 8:
                return new ContainerSavedState(parcel, classLoader);
            case 9:
                return new CoreSavedState(parcel, classLoader);
            case 10:
                return new PanelSavedState(parcel, classLoader);
            default:
                return new PanelItemSavedState(parcel, classLoader);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Array element types must line up with the kinds in createFromParcel; kind 4 gives a
        // plain AbsSavedState array because EMPTY_STATE is declared with that type.
        switch (this.kind) {
            case 0:
                return new BundleSavedState[size];
            case 1:
                return new WidgetSavedState[size];
            case 2:
                return new ControlSavedState[size];
            case 3:
                return new FieldSavedState[size];
            case 4:
                return new AbsSavedState[size];
            case 5:
                return new Y_2[size];
            case 6:
                return new CompatSavedState[size];
            case 7:
                return new LayoutSavedState[size];
            case 8:
                return new ContainerSavedState[size];
            case 9:
                return new CoreSavedState[size];
            case 10:
                return new PanelSavedState[size];
            default:
                return new PanelItemSavedState[size];
        }
    }
}
