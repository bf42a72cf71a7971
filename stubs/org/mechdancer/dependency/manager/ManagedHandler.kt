// Stand-in for mechdancer's dependency manager (org.mechdancer.dependency.manager), which no
// registry here serves: the handler a Dependent delegates to. Called members only.
package org.mechdancer.dependency.manager

import org.mechdancer.dependency.Dependent

/** Handles a Dependent's dependencies; nothing here declares any. */
interface ManagedHandler : Dependent

fun managedHandler(): ManagedHandler = object : ManagedHandler {}
