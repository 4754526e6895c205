package savedialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R

/**
 * Lets the user choose where the image comes from: the gallery or the camera. Both callbacks must
 * be assigned before a click.
 */
class OptionsDialog : DialogFragment() {
    lateinit var onGalleryCallback: () -> Unit

    lateinit var onCameraCallback: () -> Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.requireViewById<View>(view, R.id.vGallery).setOnClickListener {
            onGalleryCallback()
            dismiss()
        }
        ViewCompat.requireViewById<View>(view, R.id.vCamera).setOnClickListener {
            onCameraCallback()
            dismiss()
        }
    }
}
