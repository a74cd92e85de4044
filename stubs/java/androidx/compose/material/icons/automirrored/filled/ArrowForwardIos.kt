/*
 * Stand-in for the one icon of androidx.compose.material:material-icons-extended that the consent
 * layer uses (RowButton); that artifact is not served by the registry here. Drop this file when
 * the artifact joins the build.
 */
package androidx.compose.material.icons.automirrored.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The forward chevron of Material Icons, mirrored in right-to-left layouts.
 */
public val Icons.AutoMirrored.Filled.ArrowForwardIos: ImageVector
    get() {
        if (arrowForwardIos != null) {
            return arrowForwardIos!!
        }
        arrowForwardIos = materialIcon(name = "AutoMirrored.Filled.ArrowForwardIos", autoMirror = true) {
            materialPath {
                moveTo(6.23f, 20.23f)
                lineTo(8.0f, 22.0f)
                lineToRelative(10.0f, -10.0f)
                lineTo(8.0f, 2.0f)
                lineTo(6.23f, 3.77f)
                lineTo(14.46f, 12.0f)
                close()
            }
        }
        return arrowForwardIos!!
    }

private var arrowForwardIos: ImageVector? = null
