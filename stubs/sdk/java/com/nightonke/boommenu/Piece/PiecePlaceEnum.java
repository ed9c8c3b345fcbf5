// Stand-in for the BoomMenu library: how many buttons a boom menu holds.
package com.nightonke.boommenu.Piece;

public enum PiecePlaceEnum {
    /**
     * Only HAM_1 to HAM_3 exist here, while the library has more placements.
     */
    HAM_1(1), HAM_2(2), HAM_3(3);

    private final int pieceNumber;

    PiecePlaceEnum(int pieceNumber) {
        this.pieceNumber = pieceNumber;
    }

    public int pieceNumber() {
        return pieceNumber;
    }
}
