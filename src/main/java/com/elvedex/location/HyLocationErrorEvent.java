/*
 * Field-less marker posted on location failure.
 */
package com.elvedex.location;

import java.io.Serializable;

public class HyLocationErrorEvent implements Serializable {
}
