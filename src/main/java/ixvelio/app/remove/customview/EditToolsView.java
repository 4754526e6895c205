package ixvelio.app.remove.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.slider.Slider;

import app.remove.listeners.BrushSizeSliderListener;
import app.remove.listeners.BrushSliderListener;
import app.remove.listeners.OnClickDelegate;
import app.remove.listeners.ToolClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ixvelio.app.remove.R;

/**
 * The editor's tool bar: Auto AI, Brush and Objects, and above them the brush bar with the size
 * slider and the Draw / Eraser switch. barType says which bar shows: DEFAULT_BAR none,
 * DRAW_BAR the brush bar in draw mode, ERASER_BAR the brush bar in eraser mode.
 */
public final class EditToolsView extends LinearLayout {
    public static final int DEFAULT_BAR = 0;
    public static final int DRAW_BAR = 1;
    public static final int ERASER_BAR = 2;

    public int barType = DEFAULT_BAR;
    public Function0<Unit> onAIClicked;
    public Function0<Unit> onBrushClicked;
    public Function0<Unit> onObjectDetect;
    public Function2<Boolean, Integer, Unit> onBrushSizeChanged;
    /** true switches the brush to eraser mode, false back to drawing. */
    public Function1<Boolean, Unit> onModeChanged;

    /** The brush mode last chosen; it stays in effect while the brush bar is hidden. */
    private boolean eraserMode;
    private final View brushBar;
    private final TextView btnAutoAi;
    private final TextView btnBrush;
    private final TextView btnObjects;
    private final TextView btnDraw;
    private final TextView btnEraser;

    public EditToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_edit_tools, this, true);
        this.brushBar = findViewById(R.id.vBrushBar);
        this.btnAutoAi = findViewById(R.id.btnAutoAi);
        this.btnBrush = findViewById(R.id.btnBrush);
        this.btnObjects = findViewById(R.id.btnObjects);
        this.btnDraw = findViewById(R.id.btnDraw);
        this.btnEraser = findViewById(R.id.btnEraser);

        Slider slider = findViewById(R.id.sliderBrushSize);
        slider.addOnChangeListener(new BrushSliderListener(this)::onValueChange);
        BrushSizeSliderListener sizeListener = new BrushSizeSliderListener(this);
        slider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(Slider s) {
                sizeListener.onStartTrackingTouch(s);
            }

            @Override
            public void onStopTrackingTouch(Slider s) {
                sizeListener.onStopTrackingTouch(s);
            }
        });
        btnDraw.setOnClickListener(new ToolClickListener(this, 0));
        btnEraser.setOnClickListener(new OnClickDelegate(this, 0));

        btnAutoAi.setOnClickListener(v -> {
            barType = DEFAULT_BAR;
            setupBarView();
            btnAutoAi.setSelected(true);
            btnBrush.setSelected(false);
            if (onAIClicked != null) {
                onAIClicked.invoke();
            }
        });
        btnBrush.setOnClickListener(v -> {
            barType = eraserMode ? ERASER_BAR : DRAW_BAR;
            setupBarView();
            btnBrush.setSelected(true);
            btnAutoAi.setSelected(false);
            if (onBrushClicked != null) {
                onBrushClicked.invoke();
            }
        });
        btnObjects.setOnClickListener(v -> {
            if (onObjectDetect != null) {
                onObjectDetect.invoke();
            }
        });
        setupBarView();
        setObjectCount(0);
    }

    public Function2<Boolean, Integer, Unit> getOnBrushSizeChanged() {
        return this.onBrushSizeChanged;
    }

    public void setOnAIClicked(Function0<Unit> callback) {
        this.onAIClicked = callback;
    }

    public void setOnBrushClicked(Function0<Unit> callback) {
        this.onBrushClicked = callback;
    }

    public void setOnObjectDetect(Function0<Unit> callback) {
        this.onObjectDetect = callback;
    }

    public void setOnBrushSizeChanged(Function2<Boolean, Integer, Unit> callback) {
        this.onBrushSizeChanged = callback;
    }

    public void setOnEraserModeChanged(Function1<Boolean, Unit> callback) {
        this.onModeChanged = callback;
    }

    /** Shows the bar barType names and marks the brush mode in effect. */
    public void setupBarView() {
        if (barType != DEFAULT_BAR) {
            eraserMode = barType == ERASER_BAR;
        }
        brushBar.setVisibility(barType == DEFAULT_BAR ? GONE : VISIBLE);
        btnDraw.setSelected(barType == DRAW_BAR);
        btnEraser.setSelected(barType == ERASER_BAR);
    }

    /** Closes the brush bar; the brush mode and size stay as the drawing layer has them. */
    public void resetTools() {
        barType = DEFAULT_BAR;
        setupBarView();
    }

    /** No tool is marked as chosen any more. */
    public void resetSelection() {
        btnAutoAi.setSelected(false);
        btnBrush.setSelected(false);
    }

    /** Shows the number of detected objects on the Objects button, which is lit while there are any. */
    public void setObjectCount(int count) {
        btnObjects.setText(getResources().getString(R.string.editor_objects_count, count));
        setActiveState(count > 0);
    }

    public void setActiveState(boolean active) {
        btnObjects.setActivated(active);
        btnObjects.setAlpha(active ? 1.0f : 0.5f);
    }
}
