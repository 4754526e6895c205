package savedialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R

/**
 * Tells the user that the storage permission was denied for good. Settings runs onOpenSettings
 * (which must be assigned before a click); Cancel only closes the popup.
 */
class PermissionDialog : DialogFragment() {
    lateinit var onOpenSettings: () -> Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_permission, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.requireViewById<View>(view, R.id.btnPermissionSettings).setOnClickListener {
            onOpenSettings()
            dismiss()
        }
        ViewCompat.requireViewById<View>(view, R.id.btnPermissionCancel).setOnClickListener { dismiss() }
    }
}
