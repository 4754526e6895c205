package savedialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R

/**
 * Asks for a star rating. On submit, 4 or 5 stars run rateAction (the store page), fewer run
 * feedbackAction (an email); both must be assigned before a click.
 */
class RatingDialog : DialogFragment() {
    lateinit var feedbackAction: () -> Unit

    lateinit var rateAction: () -> Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_rating, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val ratingBar = ViewCompat.requireViewById<RatingBar>(view, R.id.ratingBar)
        ViewCompat.requireViewById<View>(view, R.id.btnRatingSubmit).setOnClickListener {
            if (ratingBar.rating >= 4) rateAction() else feedbackAction()
            dismiss()
        }
    }
}
