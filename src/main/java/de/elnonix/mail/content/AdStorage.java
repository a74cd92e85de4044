package de.elnonix.mail.content;

import java.util.List;

/**
 * Storage for ads. It re-declares the base Storage operations and adds the rule that mail ads keep
 * a certain list position.
 */
public interface AdStorage<T, ID> extends Storage<T, ID> {

    @Override
    List<T> store(List<T> items);

    @Override
    int removeAll();

    @Override
    int removeSpecific(ID[] ids);

    /**
     *  Enforces that mail ads have a certain list position.
     */
    void forceMailAdsIntoListPosition();

}
