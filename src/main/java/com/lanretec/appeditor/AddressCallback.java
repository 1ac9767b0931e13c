/*
 * Hides the wait indicator, then acts on the result code. On 0 it opens an address form filled
 * from a copy of the stored address and hands that copy to AddressConfirmHandler; any other code
 * shows a purchase error message instead.
 */
package com.lanretec.appeditor;

import com.lanretec.framework.data.DataMap;

class AddressCallback implements ResultCallback {
    final FormScreen owner;
    final AddressInfo info;
    final boolean editing;
    final Runnable onDone;

    AddressCallback(FormScreen owner, AddressInfo info, boolean editing, Runnable onDone) {
        this.owner = owner;
        this.info = info;
        this.editing = editing;
        this.onDone = onDone;
    }

    @Override
    public void onResult(int result) {
        owner.hideWait();
        // As in the other callbacks of this package, 0 means success.
        if (result == 0) {
            final DataMap address = (DataMap) info.info.copy();

            FormScreen.showForm(
                    owner,
                    "!TXT_ADDRESS_TITLE",
                    address,
                    editing,
                    "!TXT_ADDRESS_CONTINUE",
                    "",
                    new AddressConfirmHandler(this, address)
            );
        } else
            owner.showMessage("!TXT_PURCHASE_ERROR", null, null);
    }
}
