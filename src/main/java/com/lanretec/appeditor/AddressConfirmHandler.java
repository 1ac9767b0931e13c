package com.lanretec.appeditor;

import com.lanretec.framework.data.DataMap;
import com.lanretec.framework.ui.ActionHandler;

/**
 * Takes the edited billing address from the address form, sends it to the server and goes on.
 */
class AddressConfirmHandler extends ActionHandler {
    final AddressCallback owner;
    final DataMap address;

    AddressConfirmHandler(AddressCallback owner, DataMap address) {
        this.owner = owner;
        this.address = address;
    }

    @Override
    public boolean onAction(int nId, Object reference) {
        // Only button 0 stores the address on owner.info, sends set_address and runs onDone when
        // it is set. Other buttons do nothing. The answer is always true.
        if (nId == 0) {
            owner.info.info = address;
            owner.owner.session.send("set_address", "address", address, null, null);
            if (owner.onDone != null)
                owner.onDone.run();
        }
        return true;
    }
}
