/*
 * Holds one constant: the custom permission name string for this application package.
 */
package com.caltavio.application;

//all manifest info class
public final class Manifest {
	public static final class permission {
		public static final String application = "getui.permission.GetuiService.com.caltavio.application";
	}
}
