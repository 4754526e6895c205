package savedialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R

/**
 * Error popup with one OK button. dialogType 1: no internet connection; 2: something went wrong.
 */
class SaveDialogFragment(marker: Any? = null) : DialogFragment() {
    @JvmField var dialogType: Int = 2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val noInternet = dialogType == 1
        ViewCompat.requireViewById<TextView>(view, R.id.tvMessageTitle).setText(
            if (noInternet) R.string.popup_no_internet_title else R.string.popup_something_wrong_title
        )
        ViewCompat.requireViewById<TextView>(view, R.id.tvMessageBody).setText(
            if (noInternet) R.string.popup_no_internet_message else R.string.popup_something_wrong_message
        )
        ViewCompat.requireViewById<View>(view, R.id.btnMessageOk).setOnClickListener { dismiss() }
    }
}
