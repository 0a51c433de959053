/*
 * Registers the Hilt service component builder by its fully qualified class name.
 */
package app.di.components;

import dagger.hilt.internal.definecomponent.DefineComponentClasses;

@DefineComponentClasses(builder = "dagger.hilt.android.internal.builders.ServiceComponentBuilder")
public class ServiceComponentBuilderDefinition {}
