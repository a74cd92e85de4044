/*
 * Renders a scrollable list of purposes under a top bar, where tapping a purpose's vendors button
 * navigates to that purpose's vendor route. PurposeDetailContent gets the navigation-bar padding
 * from InsetsWrapper and passes it down. insetsContent builds a Scaffold whose back action pops
 * the back stack. contentWithPadding merges the Scaffold's inner padding with the navigation-bar
 * padding for the list. PurposeRow draws each entry.
 */
package de.elnonix.consent.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import de.elnonix.consent.R
import de.elnonix.consent.ui.PurposeAdapter
import de.elnonix.consent.ui.utils.plus

@Composable
fun PurposeDetailContent(
    purposeAdapters: List<PurposeAdapter>,
    navController: NavController,
) {
    // The navigation-bar padding is passed down to the list and used there as content padding, not
    // as padding around the whole screen.
    InsetsWrapper { navigationBarsPadding ->
        insetsContent(navController, purposeAdapters, navigationBarsPadding)
    }
}

@Composable
private fun contentWithPadding(
    navController: NavController,
    purposeAdapters: List<PurposeAdapter>,
    padding: PaddingValues,
    navigationBarsPadding: PaddingValues,
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = padding + navigationBarsPadding,
    ) {
        itemsIndexed(
            items = purposeAdapters,
        ) { index: Int, adapter: PurposeAdapter ->
            if (index > 0) Divider(Modifier.padding(horizontal = 16.dp))
            PurposeRow(adapter = adapter, onClick = {
                navController.navigate(adapter.vendorRoute)
            })
        }
    }
}

@Composable
private fun PurposeRow(adapter: PurposeAdapter, onClick: () -> Unit) {
    // Rows have top padding but no bottom padding, so the gap between rows comes from the next
    // row's top padding.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = adapter.name,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body1,
        )
        Text(
            text = adapter.description,
            style = MaterialTheme.typography.body1,
        )
        val vendors = adapter.rememberVendors()
        val customVendors = adapter.rememberCustomVendors()
        // Both vendor lists add to the count, so 3 vendors plus 1 custom vendor shows "4" on the
        // button.
        val count = vendors.size + customVendors.size
        // The vendors button is only shown when the purpose has any vendors
        if (count > 0) {
            RowButton(
                text = stringResource(id = R.string.consent_vendors_button),
                tertiaryText = count.toString(),
                onClick = onClick,
            )
        }
    }
}

@Composable
private fun topBarContent(navController: NavController) {
    TopBar(
        title = stringResource(id = R.string.consent_purposes_headline),
        onBackClicked = { onBackClicked(navController) }
    )
}

private fun onBackClicked(navController: NavController) {
    // This pops the current destination, returning to the previous screen on the stack.
    navController.popBackStack()
}

@Composable
private fun insetsContent(
    navController: NavController,
    purposeAdapters: List<PurposeAdapter>,
    navigationBarsPadding: PaddingValues,
) {
    Scaffold(
        topBar = {
            topBarContent(navController)
        },
        backgroundColor = ConsentLayerColors.current.contentBackground,
        contentColor = ConsentLayerColors.current.content,
    ) {
        // `it` is the Scaffold's inner padding, which reserves room for the top bar.
        contentWithPadding(navController, purposeAdapters, it, navigationBarsPadding)
    }
}
