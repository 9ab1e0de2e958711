// Stand-in for OPPO's ad SDK (an ad service) data model: nothing of it is read, only handed on.
package com.opos.mobad.model.data;

public class MaterialData {
}
