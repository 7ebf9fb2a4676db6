package com.syvolin.base.ui;

/**
 * The buttons of a {@link SimpleDialogFragment}. The dialog calls {@link #onRightClick} for its
 * right (confirming) button and {@link #onLeftClick} for its left (cancelling) one.
 *
 * <p>Callers name the two buttons in three ways: onRightClick/onLeftClick,
 * onPositive/onNegative and onConfirm/onCancel. Every method has a default that hands the click
 * on to the next name (right → positive → confirm, left → negative → cancel), so a listener may
 * override whichever pair it uses and still receives every click.
 */
public interface DialogCallback {

    default void onRightClick(SimpleDialogFragment dialog) {
        onPositive(dialog);
    }

    default void onPositive(SimpleDialogFragment dialog) {
        onConfirm(dialog);
    }

    default void onConfirm(SimpleDialogFragment dialog) {
    }

    default void onLeftClick(SimpleDialogFragment dialog) {
        onNegative(dialog);
    }

    default void onNegative(SimpleDialogFragment dialog) {
        onCancel(dialog);
    }

    default void onCancel(SimpleDialogFragment dialog) {
    }
}
