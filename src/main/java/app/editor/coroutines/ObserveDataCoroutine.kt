/*
 * Connects an editor activity to its view model. Four flows are each collected in their own
 * coroutine: screen state, detected objects, bitmap and mask delete ids. Each collector pushes the
 * values it receives into the activity's views: the edit pad and its drawing view, the object
 * detect panel with its mask adapter, and the editor toolbar. Screen state also shows dialogs and
 * may show an interstitial ad. Null values are dropped by the three nullable collectors. Mask
 * delete ids are never null, and each set fully replaces the previous one.
 */
package app.editor.coroutines

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Bundle
import ads.SavedImageCallback
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import savedialog.SaveDialogFragment
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.network.model.DetectObjectModel
import ixvelio.app.remove.network.model.ObjectType
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.editor.EditPhotoActivity
import state.ScreenState
import tooltip.TooltipHelper

class ObserveDataCoroutine(
    private val activity: EditPhotoActivity
) : suspend (CoroutineScope) -> Unit {

    /**
     * Each collect call suspends until its flow completes, so each flow gets its own launched
     * coroutine. Running them one after another in this body would leave the later flows
     * unobserved while the first is still collecting.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(block = ScreenStateCoroutine(activity))
        scope.launch(block = DetectObjectsCoroutine(activity))
        scope.launch(block = BitmapCoroutine(activity))
        scope.launch(block = MaskDeleteIdsCoroutine(activity))
    }

    class ScreenStateCoroutine(
        private val activity: EditPhotoActivity
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            activity.viewModel.screenState.collect(ScreenStateCollector(activity))
        }
    }

    class ScreenStateCollector(
        private val activity: EditPhotoActivity
    ) : FlowCollector<ScreenState?> {

        override suspend fun emit(value: ScreenState?) {
            if (value != null) {
                // Branches follow the declaration order of ScreenState.
                when (value.ordinal) {
                    0 -> activity.dismissDialogs()
                    // Ordinals 1 through 4 all get the same handling: dialogs are dismissed and
                    // the button states are refreshed.
                    1, 2, 3, 4 -> {
                        activity.dismissDialogs()
                        activity.updateButtonStates()
                    }
                    // Like 1 to 4, and it also drops the drawing view's selected mask ids and
                    // clears what has been drawn.
                    5 -> {
                        activity.dismissDialogs()
                        activity.updateButtonStates()
                        activity.binding.editPad.binding.drawingView.run {
                            maskSelectedIds.clear()
                            clearDrawing()
                        }
                    }
                    6 -> {
                        activity.dismissDialogs()
                        activity.updateButtonStates()

                        val adsService = AdsService.INSTANCE
                        val action = SavedImageAction(activity)
                        // A loaded interstitial gets the save action as its callback and the
                        // method returns here, so invoke() runs directly only when ads are off or
                        // none is loaded.
                        if (adsService.isInterstitialAdEnabled()) {
                            val ad = AdsService.interstitialAd
                            if (ad != null) {
                                ad.setFullScreenContentCallback(SavedImageCallback(action))
                                // The field is read a second time. If it has become null since the
                                // first read, the method returns without showing an ad or running
                                // the save action.
                                val currentAd = AdsService.interstitialAd ?: return
                                currentAd.show(activity)
                                return
                            }
                            // When the interstitial feature is on but no ad is loaded yet, a load
                            // is started and the save action still runs immediately below.
                            adsService.loadInterstitialAd()
                        }
                        action.invoke()
                    }
                    // Full reset. Zoom and pan go back to the identity transform (scale 1, offset
                    // 0,0). All mask, detection and selection state is cleared in the drawing
                    // view, the editor toolbar and the detection panel. Only after that is the
                    // view model cleared.
                    7 -> {
                        activity.dismissDialogs()
                        activity.binding.editPad.run {
                            zoomScale = 1f
                            translateX = 0f
                            translateY = 0f
                            applyTransform()
                            binding.drawingView.run {
                                maskRects.clear()
                                detectedObjects.clear()
                                hiddenMaskIds.clear()
                                imageMatrix.reset()
                                maskSelectedIds.clear()

                                clearDrawing()
                                invalidate()
                            }
                            isFirstImage = true
                        }
                        activity.binding.vEditor.run {
                            resetTools()
                            resetSelection()
                            setObjectCount(0)
                            setActiveState(false)
                        }
                        activity.binding.vObjectDetect.run {
                            detectedObjects.clear()
                            maskAdapter.run {
                                maskDeleteItems.clear()
                                maskDeleteSelectedIds.clear()
                                selectedItems.clear()
                                items.clear()
                                notifyDataSetChanged()
                            }
                            // 4 is View.INVISIBLE, so the panel is hidden but keeps its layout
                            // space.
                            visibility = 4
                        }
                        activity.updateButtonStates()
                        activity.viewModel.clearAll()
                    }
                    8 -> {
                        // The event is logged before the dialog is shown. A missing session id is
                        // sent as an empty string rather than leaving the key out.
                        val sessionId = activity.getSessionId()
                        val bundle = Bundle()
                        bundle.putString("session_id", sessionId ?: "")
                        Firebase.analytics.logEvent("POPUP_SOMEWTHING_WRONG_LAUNCH", bundle)
                        activity.dismissDialogs()
                        val dialog = SaveDialogFragment(null)
                        dialog.dialogType = 2
                        // The dialog is stored as currentDialog and also appended to the
                        // activity's dialogs list after it is shown.
                        activity.currentDialog = dialog
                        dialog.show(activity.getSupportFragmentManager(), "")
                        activity.dialogs.add(activity.currentDialog)
                    }
                    // Same dialog flow as ordinal 8, but with dialogType 1 and no analytics event.
                    9 -> {
                        activity.dismissDialogs()
                        val dialog = SaveDialogFragment(null)
                        dialog.dialogType = 1
                        activity.currentDialog = dialog
                        dialog.show(activity.getSupportFragmentManager(), "")
                        activity.dialogs.add(activity.currentDialog)
                    }
                    else -> {}
                }
            }
        }
    }

    class DetectObjectsCoroutine(
        private val activity: EditPhotoActivity
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            activity.viewModel.detectedObjects.collect(DetectObjectsCollector(activity))
        }
    }

    class DetectObjectsCollector(
        private val activity: EditPhotoActivity
    ) : FlowCollector<List<DetectObjectModel>?> {

        override suspend fun emit(value: List<DetectObjectModel>?) {
            if (value != null) {
                activity.binding.editPad.run {
                    binding.drawingView.run {

                        // Each emission replaces the previous object list instead of adding to it.
                        detectedObjects.clear()

                        // box is read as left, top, right, bottom. It must hold at least four
                        // entries, or the indexing throws.
                        value.forEach { detected ->
                            val rect = RectF(
                                /* left = */ detected.box[0],
                                /* top = */ detected.box[1],
                                /* right = */ detected.box[2],
                                /* bottom = */ detected.box[3]
                            )

                            // mapRect transforms the rect in place through the drawing view's
                            // imageMatrix. The rect stored on the object and in maskRects is
                            // therefore in the matrix's output space, not in raw box coordinates.
                            imageMatrix.mapRect(rect)
                            detected.rectF = rect
                            detectedObjects.add(detected)
                            // Entries are keyed by maskId, so a repeated id overwrites the earlier
                            // mask and rect. maskRects is not cleared here, so ids from earlier
                            // emissions stay in the map.
                            maskRects[detected.maskId] = Pair(
                                /* first = */ detected.mask,
                                /* second = */ rect)
                        }
                        invalidate()
                    }
                }
                activity.binding.vObjectDetect.run {
                    detectedObjects.clear()
                    detectedObjects.addAll(value)
                    updateObjectCount(value.size)

                    // Only items whose type string equals ObjectType.person.name count as persons.
                    // For example, 3 objects with none of type person give personCount 0 and
                    // otherCount 3.
                    val personCount = if (value.isEmpty()) 0 else value.count { item -> item.type == ObjectType.person.name }
                    val otherCount = value.size - personCount

                    // The category is switched to other only when there are no persons but some
                    // other objects. In every other case the previously selected category is kept,
                    // and it is reapplied below.
                    if (personCount == 0 && otherCount > 0) {
                        selectedCategory = ObjectType.other
                    }

                    selectCategory(selectedCategory)
                }

                activity.binding.vEditor.setObjectCount(value.size)
                val application = IxveLioApplication.instance
                // The tooltip appears only on the first non-null emission. The auto_ai flag is
                // then stored as true, so it is never shown again for this preferences file.
                if (!application.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getBoolean("auto_ai", false)) {
                    TooltipHelper.show(activity.binding.aiToolTipAnchor, 2)
                    IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putBoolean("auto_ai", true).apply()
                }
            }
        }
    }

    class BitmapCoroutine(
        private val activity: EditPhotoActivity
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            activity.viewModel.bitmap.collect(BitmapCollector(activity))
        }
    }

    class BitmapCollector(
        private val activity: EditPhotoActivity
    ) : FlowCollector<Bitmap?> {

        override suspend fun emit(value: Bitmap?) {
            if (value != null) {
                // A null bitmap is ignored, so the edit pad keeps showing the last image it was
                // given.
                activity.binding.editPad.setImageBitmap(value)
            }
        }
    }

    class MaskDeleteIdsCoroutine(
        private val activity: EditPhotoActivity
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            activity.viewModel.maskDeleteIds.collect(MaskDeleteIdsCollector(activity))
        }
    }

    class MaskDeleteIdsCollector(
        private val activity: EditPhotoActivity
    ) : FlowCollector<Set<String>> {

        /**
         * The whole set replaces the drawing view's hidden mask ids. Any selection made in the
         * drawing view is discarded.
         */
        override suspend fun emit(value: Set<String>) {
            activity.binding.editPad.run {
                binding.drawingView.run {
                    hiddenMaskIds.clear()
                    hiddenMaskIds.addAll(value)
                    maskSelectedIds.clear()

                    invalidate()
                }
            }
            activity.binding.vObjectDetect.run {
                maskAdapter.run {
                    maskDeleteSelectedIds.clear()
                    // The adapter's delete selection is set to the same ids as the hidden masks.
                    // The delete items are then rebuilt from scratch before the list is refreshed.
                    maskDeleteSelectedIds.addAll(value)
                    updateSelectedIds()

                    maskDeleteItems.clear()
                    rebuildDeleteItems()
                    notifyDataSetChanged()
                }
            }
        }
    }
}
