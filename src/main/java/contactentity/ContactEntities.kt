package contactentity

import contactmodel.Contact

/**
 * The contact as the device stores it once the server has it: no picture left to upload.
 */
fun Contact.toContactEntity(): Contact = copy(photoUri = null, photoChanged = false)
