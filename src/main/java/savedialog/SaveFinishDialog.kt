/*
 * Shows a bottom sheet after an image is saved, with the saved bitmap, close, add-new and
 * share-or-home buttons, and an optional native ad. The host sets savedBitmap before onViewCreated
 * reads it. The host must also set each lateinit callback before its button is tapped, or the
 * access throws. onCreateDialog builds the sheet expanded, and onViewCreated wires the buttons,
 * adapts the share button to the API level and fills the ad slot.
 */
package savedialog

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import view.ViewHelpers
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.DialogSaveFinishBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.AdsService

class SaveFinishDialog : BottomSheetDialogFragment() {
    lateinit var onCloseCallback: () -> Unit

    lateinit var onSaveCallback: () -> Unit

    lateinit var onShareCallback: () -> Unit

    lateinit var onHomeCallback: () -> Unit

    @JvmField var savedBitmap: Bitmap? = null

    /**
     * Inflated on first access from onCreateView and then kept for the whole fragment instance.
     */
    val binding: DialogSaveFinishBinding by lazy {
        DialogSaveFinishBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstance: Bundle?) {
        with(binding) {
            // Close goes home and then dismisses, while add-new only calls onCloseCallback and
            // leaves dismissing to the host.
            btnClose.setOnClickListener { this@SaveFinishDialog.onHomeCallback(); dismiss() }
            vAddNew.setOnClickListener { this@SaveFinishDialog.onCloseCallback() }
            // From API 28 up this button calls onSaveCallback, not onShareCallback.
            vShare.setOnClickListener { if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) this@SaveFinishDialog.onShareCallback() else this@SaveFinishDialog.onSaveCallback() }

            // On API 27 and lower the share button is labelled as going home, and its click goes
            // home through onShareCallback.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                tvShare.text = getString(R.string.popup_saved_image_btn_go_home)
                imgShare.setImageResource(R.drawable.ic_home)
            }

            savedBitmap?.let { imgResult.setImageBitmap(it) }

            miniNativeAd.visibility = View.GONE

            // The ad view stays hidden unless native ads are enabled and AdsService.nativeAd is
            // non-null right after the load request.
            val nativeAd = if (AdsService.INSTANCE.isNativeAdEnabled()) {
                AdsService.INSTANCE.loadNativeAd(null)
                AdsService.nativeAd
            } else {
                null
            }

            nativeAd?.let {
                miniNativeAd.setNativeAd(it)
                ViewHelpers.show(miniNativeAd)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)
        val bottomSheet = dialog.behavior
        bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        // A peek height equal to the full screen height keeps the sheet from resting in a partly
        // collapsed position.
        bottomSheet.peekHeight = Resources.getSystem().getDisplayMetrics().heightPixels
        return dialog
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
