/*
 * Shows the partners of one consent item as a vertical list with dividers, under a toolbar that
 * carries the item's name. Its input comes only from the arguments Bundle under VENDOR_NAME and
 * PARTNER_LIST_TAG, which is read in onCreate before any view exists. onCreateView then sets up
 * the toolbar and the back button, and onViewCreated attaches the list adapter. When arguments are
 * missing, the name stays empty and the list shows no rows.
 */
package de.elnonix.consent.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.elnonix.consent.R
import de.elnonix.consent.tcf.Vendor

internal class PartnerListFragment : Fragment() {

    private var vendorName: String = ""
    private var partners: List<Vendor> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // arguments is null when the fragment was created without a bundle; the fields then keep
        // their empty defaults.
        arguments?.let {
            vendorName = it.getString(VENDOR_NAME, "")
            // as? only checks that the value is a List; because of type erasure, its elements are
            // not checked at runtime.
            partners = (it[PARTNER_LIST_TAG] as? List<Vendor>) ?: emptyList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_partner_list, container, false)

        view.findViewById<TextView>(R.id.partner_list_toolbar_text).text = vendorName
        view.findViewById<ImageView>(R.id.partner_list_back_button).setOnClickListener {
            // popBackStack removes the top transaction of the activity's fragment manager, so it
            // returns to the previous screen only if this fragment was shown through a back-stack
            // transaction.
            requireActivity().supportFragmentManager.popBackStack()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView : RecyclerView = view.findViewById(R.id.partner_list)

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                recyclerView.context,
                DividerItemDecoration.VERTICAL
            )
        )
        // The adapter receives the list read in onCreate, or an empty list, which gives zero rows.
        recyclerView.adapter = PartnerListAdapter(partners)

    }

    /**
     * The keys a caller uses to fill this fragment's arguments bundle.
     */
    companion object {
        const val VENDOR_NAME = "VENDOR_NAME"
        const val PARTNER_LIST_TAG = "PARTNER_LIST"
    }
}
