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
 * Asks the user to confirm: OK runs onConfirm, Cancel runs onCancel when one is set; both close
 * the popup.
 */
class ConfirmDialog(marker: Any? = null) : DialogFragment() {
    @JvmField var title: String = ""

    @JvmField var message: String? = null

    @JvmField var cancelText: String = ""

    @JvmField var okText: String = ""

    @JvmField var onConfirm: (() -> Unit)? = null

    @JvmField var onCancel: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.requireViewById<TextView>(view, R.id.tvConfirmTitle).text = title
        ViewCompat.requireViewById<TextView>(view, R.id.tvConfirmMessage).text = message
        ViewCompat.requireViewById<TextView>(view, R.id.btnConfirmCancel).apply {
            text = cancelText
            setOnClickListener {
                onCancel?.invoke()
                dismiss()
            }
        }
        ViewCompat.requireViewById<TextView>(view, R.id.btnConfirmOk).apply {
            text = okText
            setOnClickListener {
                onConfirm?.invoke()
                dismiss()
            }
        }
    }
}
