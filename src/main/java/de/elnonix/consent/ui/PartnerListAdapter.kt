package de.elnonix.consent.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.elnonix.consent.R
import de.elnonix.consent.tcf.Vendor

/**
 * Provide views to RecyclerView with data from dataSet.
 */
class PartnerListAdapter(private val dataSet: List<Vendor>) :
    RecyclerView.Adapter<PartnerListAdapter.ViewHolder>() {

    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder).
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder in init, not on every bind.
         */
        val textView: TextView

        init {
            textView = view.findViewById(R.id.partner_item_text)
        }
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Create a new view, which defines the UI of the list item
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_partner_list, viewGroup, false)

        return ViewHolder(view)
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Rows map one-to-one onto dataSet with no header offset, and each row shows only the
        // vendor's name.
        viewHolder.textView.text = dataSet[position].name
    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = dataSet.size

}
