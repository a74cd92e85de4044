package de.elnonix.mail.presentation.views.ui.settings.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.LocalSpacing

@Composable
fun TextInput(
    text: String, hint: String, maxLines: Int = 1, onTextChanged: (String) -> Unit
) {
    // With maxLines of 1 the field is single-line; larger values let text wrap up to that many
    // lines.
    val isSingleLine = maxLines == 1

    // The field has no horizontal padding, only vertical spacing taken from the theme.
    val modifier = Modifier.fillMaxWidth().padding(
        horizontal = 0.dp,
        vertical = LocalSpacing.current.inputSpacing
    )

    // Only the focused text, focused border and disabled placeholder colors are overridden; all
    // others keep their defaults.
    val colors = MaterialTheme.colorScheme.run {
        OutlinedTextFieldDefaults.colors(
            focusedTextColor = this.h(),
            focusedBorderColor = this.c(),
            disabledPlaceholderColor = this.c()
        )
    }

    OutlinedTextField(
        value = text,
        onValueChange = onTextChanged,
        modifier = modifier,
        placeholder = { Text(hint) },
        singleLine = isSingleLine,
        maxLines = maxLines,
        colors = colors
    )
}
