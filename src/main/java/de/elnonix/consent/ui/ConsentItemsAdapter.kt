/*
 * Renders a consent settings screen as one list: a single header row at position 0, followed by
 * one row for each ConsentItemSetting, so adapter positions run one ahead of settings indices. The
 * header holder fills its content once, when it is created, from lastUpdated and stringsProvider,
 * while item holders are rebound every time a row is reused. User actions leave through the
 * constructor callbacks. A partner row click passes the item's name and partners, the header info
 * box fires onHeaderInfoBoxClick, and a switch change writes into the setting object itself before
 * onPartnerSwitchToogle is called.
 */
package de.elnonix.consent.ui

import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import de.elnonix.consent.ConsentDataPolicyActivity
import de.elnonix.consent.R
import de.elnonix.consent.domain.ConsentItemSetting
import de.elnonix.consent.domain.StringsProvider
import de.elnonix.consent.tcf.Vendor

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The settings list is held by reference, and switch changes mutate its elements, so whoever owns
 * the list can read the current choices from it directly.
 */
internal class ConsentItemsAdapter(
    val lastUpdated: Date?,
    val onDisplayPartnerListClick: (vendorName: String, partners: Set<Vendor>) -> Unit,
    val onHeaderInfoBoxClick: () -> Unit,
    val onPartnerSwitchToogle: () -> Unit,
    val settings: List<ConsentItemSetting>,
    val stringsProvider: StringsProvider,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Only item rows take per-position data; position minus one maps back into settings, so
     * position 1 binds settings[0].
     */
    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        if (vh is ItemHolder) {
            vh.bind(settings[position - 1])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType, where 0 marks the header and any other value marks
        // an item row.
        return if (viewType == 0) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_consent_header, parent, false)

            HeaderHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_consent_line, parent, false)

            ItemHolder(v)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    /**
     * The extra row is the header, so three settings give four rows.
     */
    override fun getItemCount() = settings.size + 1

    inner class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val timestamp : TextView = itemView.findViewById(R.id.timestamp)
        private val title : TextView = itemView.findViewById(R.id.title)
        private val body : TextView = itemView.findViewById(R.id.body)
        private val infoBox : CardView = itemView.findViewById(R.id.header_info_box)
        private val footer : TextView = itemView.findViewById(R.id.footer)

        /**
         * Content is set here rather than in a bind step because the header does not depend on
         * position; it is filled once for each created holder.
         */
        init {

            if (lastUpdated == null) {
                timestamp.visibility = View.GONE
            } else {
                timestamp.visibility= View.VISIBLE
                // The pattern gives a two-digit day, month and year plus 24-hour time, in the
                // device's default locale.
                val dateString = SimpleDateFormat("dd.MM.yy HH:mm", Locale.getDefault()).format(lastUpdated)
                timestamp.text = timestamp.context.getString(R.string.consent_timestamp, dateString)
            }
            title.text = stringsProvider.getString(R.string.consent_header_title)

            body.text = stringsProvider.getString(R.string.consent_header_body)


            infoBox.setOnClickListener {
                onHeaderInfoBoxClick.invoke()
            }

            footer.text = stringsProvider.getString(R.string.consent_header_footer)
            // LinkMovementMethod makes link spans inside the footer text clickable, while the
            // listener below opens ConsentDataPolicyActivity for a click anywhere on the footer.
            footer.movementMethod = LinkMovementMethod.getInstance()
            footer.setOnClickListener {
                it.context.startActivity(Intent(it.context, ConsentDataPolicyActivity::class.java))
            }
        }
    }

    inner class ItemHolder(view : View) : RecyclerView.ViewHolder(view) {
        private val switch: SwitchCompat = view.findViewById(R.id.consent_switch)
        private val title: TextView = view.findViewById(R.id.title)
        private val body: TextView = view.findViewById(R.id.body)
        private val partnerOverviewContainer : LinearLayout = view.findViewById(R.id.patner_overview_container)
        private val partnerOverviewLabel : TextView = view.findViewById(R.id.partner_overview_label)
        private val partnerAmount : TextView = view.findViewById(R.id.partner_overview_amount)

        /**
         * Called on every reuse of the view, so each view property is set again on every call to
         * avoid leftovers from the previous item.
         */
        fun bind(state : ConsentItemSetting) {
            title.text = state.name

            body.text = state.description

            // Detach the listener of a previously bound item before updating the checked state
            switch.setOnCheckedChangeListener(null)
            switch.isChecked = state.enabled

            // Hides the partner label and count when the item has no partners.
            val partnerOverviewVisibility = if (state.partners.isEmpty()) View.GONE else View.VISIBLE
            partnerOverviewLabel.visibility = partnerOverviewVisibility
            partnerAmount.visibility = partnerOverviewVisibility
            partnerOverviewContainer.setOnClickListener {
                onDisplayPartnerListClick(state.name, state.partners)
            }
            partnerAmount.text = state.partners.size.toString()

            // Attached only after isChecked is set, so the programmatic update does not write
            // back. The setting is updated before the callback runs, so the callback sees the new
            // value.
            switch.setOnCheckedChangeListener { _, isChecked ->
                state.enabled = isChecked
                onPartnerSwitchToogle.invoke()
            }
        }

    }
}
