package ixvelio.app.remove.customview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ixvelio.app.remove.R;
import ixvelio.app.remove.network.model.DetectObjectModel;
import ixvelio.app.remove.network.model.ObjectType;

/**
 * Rows of the object list: one checkbox per detected object. Rows of erased objects are shown
 * disabled.
 */
public final class MaskAdapter extends RecyclerView.Adapter<MaskAdapter.RowHolder> {
    /** The rows shown. */
    public final List<DetectObjectModel> items = new ArrayList<>();
    /** Mask ids whose checkbox is checked. */
    public final Set<String> selectedItems = new LinkedHashSet<>();
    /** Mask ids already erased. */
    public final Set<String> maskDeleteSelectedIds = new LinkedHashSet<>();
    /** The shown rows whose mask id is erased. */
    public final List<DetectObjectModel> maskDeleteItems = new ArrayList<>();
    public Function2<? super String, ? super Boolean, Unit> onObjectSelect;

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detected_object, parent, false);
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        DetectObjectModel item = items.get(position);
        String maskId = item.getMaskId();
        CheckBox checkBox = holder.checkBox;
        // Detached while the row is filled, so only a user's click reaches onObjectSelect.
        checkBox.setOnCheckedChangeListener(null);
        boolean isPerson = ObjectType.person.name().equals(item.getType());
        checkBox.setText(checkBox.getResources().getString(isPerson ? R.string.object_row_person : R.string.object_row_other, maskId));
        checkBox.setChecked(selectedItems.contains(maskId));
        checkBox.setEnabled(!maskDeleteItems.contains(item));
        checkBox.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                selectedItems.add(maskId);
            } else {
                selectedItems.remove(maskId);
            }
            item.setSelected(checked);
            if (onObjectSelect != null) {
                onObjectSelect.invoke(maskId, checked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Follows a selection made on the pad: updates the row without calling onObjectSelect, which
     * would toggle the pad's selection back.
     */
    public void setMaskSelected(String maskId, boolean selected) {
        if (selected) {
            selectedItems.add(maskId);
        } else {
            selectedItems.remove(maskId);
        }
        for (int i = 0; i < items.size(); i++) {
            if (maskId.equals(items.get(i).getMaskId())) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * The pad drops its whole selection whenever the erased ids change, so the rows drop theirs
     * too; erased objects can't be chosen anyway.
     */
    public void updateSelectedIds() {
        selectedItems.clear();
        for (DetectObjectModel item : items) {
            item.setSelected(false);
        }
    }

    public void rebuildDeleteItems() {
        maskDeleteItems.clear();
        for (DetectObjectModel item : items) {
            if (maskDeleteSelectedIds.contains(item.getMaskId())) {
                maskDeleteItems.add(item);
            }
        }
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;

        public RowHolder(View row) {
            super(row);
            this.checkBox = (CheckBox) row;
        }
    }
}
