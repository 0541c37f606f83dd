package com.zaldario.zhcf.utils.update;

/**
 * The update prompt; a status of "1" makes the update mandatory.
 */
public class SimpleUpdateFragment extends BaseUpdateDialogFragment {

    private String status;

    public SimpleUpdateFragment() {
    }

    public SimpleUpdateFragment(String status) {
        this.status = status;
    }

    @Override
    protected boolean isMustUpdate() {
        return "1".equals(status);
    }
}
