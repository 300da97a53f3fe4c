/*
 * Activity that shows one active poll and sends the chosen answer. show() starts it with the poll
 * id and type as intent extras, and ActivePollPresentationModule reads those extras to build the
 * ActivePoll injected into the model. setState redraws the name, the message, one radio button per
 * variant and the attribute lines, and it closes the screen once the answer is finished. The
 * selected variant is kept in this activity until the answer button passes it to the presenter.
 */
package ru.zenrenix.www.activepoll.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RadioButton
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import ru.zenrenix.www.activepoll.domain.ActivePollState
import ru.zenrenix.www.core.presentation.BaseActivity
import ru.zenrenix.www.databinding.ActivityActivePollBinding
import ru.zenrenix.www.databinding.PollItemBinding

@AndroidEntryPoint(BaseActivity::class)
class ActivePollActivity :
    Hilt_ActivePollActivity<ActivityActivePollBinding, ActivePollState, ActivePollParcelableState, ActivePollPresenter>(),
    ActivePollView {

    companion object {
        const val ARGUMENT_POLL_ID = "ARGUMENT_POLL_ID"
        const val ARGUMENT_POLL_TYPE_ID = "ARGUMENT_POLL_TYPE_ID"

        /**
         * The pair is the active poll id and its poll type id.
         */
        fun show(context: Context, poll: Pair<Int, Int>) {
            val intent = Intent(context, ActivePollActivity::class.java)
                .putExtra(ARGUMENT_POLL_ID, poll.first)
                .putExtra(ARGUMENT_POLL_TYPE_ID, poll.second)
            // Starting an activity from a non-activity context requires the new-task flag.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null until a variant is tapped; while it is null, the presenter ignores answer clicks.
     */
    private var selectedVariantId: Int? = null

    override fun inflateBinding(): ActivityActivePollBinding = ActivityActivePollBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.buttonAnswer.setOnClickListener {
            presenter.onAnswerClick(selectedVariantId, binding.editTextComment.text.toString())
        }
    }

    override fun setState(state: ActivePollState) {
        if (state.isFinished) {
            finish()
            return
        }
        // Nothing is drawn until the poll detail arrives.
        val poll = state.poll ?: return
        with(binding) {
            textPollName.text = poll.name
            textPollMessage.text = poll.message
            // Variant rows are rebuilt on every state, and the checked mark is restored from
            // selectedVariantId.
            layoutVariants.removeAllViews()
            poll.variants.filterNotNull().forEach { variant ->
                val item = PollItemBinding.inflate(layoutInflater, layoutVariants, true)
                item.buttonVariantName.text = variant.name
                item.buttonVariantName.isChecked = variant.id == selectedVariantId
                item.textVariantComment.isVisible = variant.enableComment
                // The loop finds each row's button by id and checks only the tapped one,
                // unchecking the rest.
                item.buttonVariantName.setOnClickListener {
                    selectedVariantId = variant.id
                    for (i in 0 until layoutVariants.childCount) {
                        layoutVariants.getChildAt(i).findViewById<RadioButton>(ru.zenrenix.www.R.id.button_variant_name)
                            ?.let { it.isChecked = it === item.buttonVariantName }
                    }
                }
            }
            // Attributes show as "name: value" lines, and the view is hidden when the list is
            // empty.
            textAttributes.text = poll.attributes.joinToString(separator = "\n") { "${it.name}: ${it.value}" }
            textAttributes.isVisible = poll.attributes.isNotEmpty()
        }
    }
}
