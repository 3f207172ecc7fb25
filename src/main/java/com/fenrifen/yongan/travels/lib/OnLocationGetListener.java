/*
 * Callbacks through which location lookups return a PositionEntity.
 */
package com.fenrifen.yongan.travels.lib;

public interface OnLocationGetListener {

    public void onRegecodeGet(PositionEntity positionEntity);

    public void onLocationGet(PositionEntity positionEntity);


}
