/*
 * Keeps every detection in objects and shows one category at a time through its single
 * MaskAdapter. selectCategory refills the adapter's rows from objects, recounts both tabs and
 * rebuilds the adapter's list of erased rows. Nothing watches objects, so after filling it the
 * owner must call selectCategory to show the change. A tab click switches category before the
 * owner's callback runs. The count line shows whatever number updateObjectCount is given, apart
 * from objects.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ixvelio.app.remove.R;
import ixvelio.app.remove.network.model.DetectObjectModel;
import ixvelio.app.remove.network.model.ObjectType;

/**
 * The list of detected objects, split into a People and an Other tab, each row with a checkbox.
 * objects holds every detection; the adapter shows those of the selected category.
 */
public final class DetectedObjectsView extends LinearLayout {
    public final List<DetectObjectModel> objects = new ArrayList<>();
    public final MaskAdapter selectionAdapter = new MaskAdapter();
    /**
     * Starts at person, so the People tab is selected after construction.
     */
    public ObjectType selectedCategory = ObjectType.person;

    /**
     * Callbacks may stay null; every click handler checks before invoking.
     */
    private Function0<Unit> onClose;
    private Function0<Unit> onPeopleSelect;
    private Function0<Unit> onOtherSelect;
    private final TextView tabPeople;
    private final TextView tabOther;
    private final TextView tvObjectCount;

    public DetectedObjectsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true adds the inflated children to this view, so the lookups below find
        // them.
        LayoutInflater.from(context).inflate(R.layout.view_detected_objects, this, true);
        this.tabPeople = findViewById(R.id.tabPeople);
        this.tabOther = findViewById(R.id.tabOther);
        this.tvObjectCount = findViewById(R.id.tvObjectCount);
        RecyclerView rvObjects = findViewById(R.id.rvObjects);
        rvObjects.setLayoutManager(new LinearLayoutManager(context));
        rvObjects.setAdapter(selectionAdapter);

        findViewById(R.id.btnClose).setOnClickListener(v -> {
            if (onClose != null) {
                onClose.invoke();
            }
        });
        tabPeople.setOnClickListener(v -> {
            selectCategory(ObjectType.person);
            if (onPeopleSelect != null) {
                onPeopleSelect.invoke();
            }
        });
        tabOther.setOnClickListener(v -> {
            selectCategory(ObjectType.other);
            if (onOtherSelect != null) {
                onOtherSelect.invoke();
            }
        });
        // Runs while objects is still empty, so both tabs read zero until objects is filled and a
        // category is selected again.
        selectCategory(selectedCategory);
        updateObjectCount(0);
    }

    public List<DetectObjectModel> getDetectedObjects() {
        return this.objects;
    }

    public MaskAdapter getMaskAdapter() {
        return this.selectionAdapter;
    }

    /**
     * Shows the objects of one category: type "person" under People, every other type under Other.
     * Each tab shows how many objects it holds.
     */
    public void selectCategory(ObjectType category) {
        this.selectedCategory = category;
        boolean people = category == ObjectType.person;
        int personCount = 0;
        selectionAdapter.items.clear();
        for (DetectObjectModel object : objects) {
            // Any type other than the exact string person, an empty one included, goes under
            // Other; types person, car, person give People 2 and Other 1.
            boolean isPerson = ObjectType.person.name().equals(object.getType());
            if (isPerson) {
                personCount++;
            }
            if (isPerson == people) {
                selectionAdapter.items.add(object);
            }
        }
        tabPeople.setText(getResources().getString(R.string.objects_tab_people, personCount));
        // Other is derived rather than counted, so the two tab counts always sum to
        // objects.size().
        tabOther.setText(getResources().getString(R.string.objects_tab_other, objects.size() - personCount));
        tabPeople.setSelected(people);
        tabOther.setSelected(!people);
        // Must follow the refill: erased ids are matched against the rows just added, so disabled
        // rows follow the new category.
        selectionAdapter.rebuildDeleteItems();
        // Full refresh, since the number of rows and their order can both change.
        selectionAdapter.notifyDataSetChanged();
    }

    public void updateObjectCount(int count) {
        tvObjectCount.setText(getResources().getString(R.string.objects_count_format, count));
    }

    /** Called with the mask id and the new checked state when a row's checkbox is clicked. */
    public void setOnObjectSelect(Function2<? super String, ? super Boolean, Unit> callback) {
        // Kept on the adapter, which calls it from each row's checkbox; it outlasts category
        // switches because the adapter instance never changes.
        selectionAdapter.onObjectSelect = callback;
    }

    public void setOnClose(Function0<Unit> callback) {
        this.onClose = callback;
    }

    public void setOnPeopleSelect(Function0<Unit> callback) {
        this.onPeopleSelect = callback;
    }

    public void setOnOtherSelect(Function0<Unit> callback) {
        this.onOtherSelect = callback;
    }
}
