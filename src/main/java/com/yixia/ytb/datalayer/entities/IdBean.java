/*
 * Contract for items identified by a string id that also report a logo, a title and a new-update
 * flag, with IdBeanImpl as a minimal holder.
 */
package com.yixia.ytb.datalayer.entities;

public interface IdBean {
    String getId();

    void setId(String id);

    String getLogo();

    String getTitle();

    boolean isNewUpdate();

    void setNewUpdate(boolean newUpdate);

    /**
     * Stores only the id: getLogo and getTitle always return null, isNewUpdate always returns
     * false, and setNewUpdate discards its argument.
     */
    class IdBeanImpl implements IdBean {
        private String id;

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getLogo() {
            return null;
        }

        @Override
        public String getTitle() {
            return null;
        }

        @Override
        public boolean isNewUpdate() {
            return false;
        }

        @Override
        public void setId(String id) {
            this.id = id;
        }

        @Override
        public void setNewUpdate(boolean newUpdate) {

        }
    }
}
