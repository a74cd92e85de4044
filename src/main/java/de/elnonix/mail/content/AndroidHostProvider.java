/*
 * Serves a list of labelled hosts fixed at construction. get wraps it with Guava's Optional.of,
 * which throws on a null list, while getOrDefault returns the list unchanged.
 */
package de.elnonix.mail.content;

import com.google.common.base.Optional;

import java.util.List;

public class AndroidHostProvider implements HostListProvider{
    final private List<LabelAndHost> labelAndHostList;

    public AndroidHostProvider(List<LabelAndHost> labelAndHostList) {
        this.labelAndHostList = labelAndHostList;
    }

    @Override
    public Optional<List<LabelAndHost>> get() {
        return Optional.of(labelAndHostList);
    }

    @Override
    public List<LabelAndHost> getOrDefault() {
        return labelAndHostList;
    }
}
