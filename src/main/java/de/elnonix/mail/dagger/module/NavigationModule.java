/*
 * Dagger module that stores a Fragment passed at construction and declares no provider methods.
 */
package de.elnonix.mail.dagger.module;

import androidx.fragment.app.Fragment;

import dagger.Module;

@Module
public class NavigationModule {

    private final Fragment fragment;

    public NavigationModule(Fragment fragment) {
        this.fragment = fragment;
    }

}
