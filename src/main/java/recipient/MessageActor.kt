/*
 * Read-only party of a message; name and picture may be absent.
 */
package recipient

/**
 * A sender or recipient of a message: the address, the name when known and the URL of a picture.
 */
interface MessageActor {
    val name: String?
    val email: String
    val imageUrl: String?
}
