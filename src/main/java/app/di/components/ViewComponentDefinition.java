/*
 * Registers the Hilt view component by its fully qualified class name.
 */
package app.di.components;

import dagger.hilt.internal.definecomponent.DefineComponentClasses;

@DefineComponentClasses(component = "dagger.hilt.android.components.ViewComponent")
public class ViewComponentDefinition {}
