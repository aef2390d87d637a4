/*
 * Models a category reply as a CatesBean that holds one top-level category, a request id, a
 * wrapper around a sub-category list and a sub-category total. Two nested classes share the name
 * CategoryBean. The one declared directly in CatesBean types the top-level category and has Object
 * fields. The one inside SubCategoriesBean types the list entries and has int fields. Java
 * resolves each use of the name to the nearest enclosing declaration.
 */
package com.pritelix.mevideos.app.bean.http;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

import java.util.List;

public class ResponseVideoCateType extends BaseHttpBean {

    private CatesBean cates;

    public void setCates(CatesBean cates) {
        this.cates = cates;
    }

    public CatesBean getCates() {
        return cates;
    }

    public static class CatesBean {

        /**
         * This resolves to CatesBean.CategoryBean, with Object fields, not to the class of the
         * same name nested in SubCategoriesBean.
         */
        private CategoryBean category;
        private String requestId;
        private SubCategoriesBean subCategories;
        /**
         * A separate int with no link to the size of the sub-category list; the two can differ,
         * and this reads 0 when never set.
         */
        private int subTotal;

        public void setCategory(CategoryBean category) {
            this.category = category;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public void setSubCategories(SubCategoriesBean subCategories) {
            this.subCategories = subCategories;
        }

        public void setSubTotal(int subTotal) {
            this.subTotal = subTotal;
        }

        public CategoryBean getCategory() {
            return category;
        }

        public String getRequestId() {
            return requestId;
        }

        public SubCategoriesBean getSubCategories() {
            return subCategories;
        }

        public int getSubTotal() {
            return subTotal;
        }

        /**
         * Wraps the list in one more object level, and the list field is named Category with a
         * capital C.
         */
        public static class SubCategoriesBean {
            /**
             * Here CategoryBean means SubCategoriesBean.CategoryBean, because the inner
             * declaration shadows CatesBean's class of the same name.
             */
            private List<CategoryBean> Category;

            public void setCategory(List<CategoryBean> Category) {
                this.Category = Category;
            }

            public List<CategoryBean> getCategory() {
                return Category;
            }

            public static class CategoryBean {

                private int cateId;
                private String cateName;
                /**
                 * These are primitive ints, so a level or parent id that was never set reads as 0.
                 */
                private int level;
                private int parentId;

                public void setCateId(int cateId) {
                    this.cateId = cateId;
                }

                public void setCateName(String cateName) {
                    this.cateName = cateName;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public void setParentId(int parentId) {
                    this.parentId = parentId;
                }

                public int getCateId() {
                    return cateId;
                }

                public String getCateName() {
                    return cateName;
                }

                public int getLevel() {
                    return level;
                }

                public int getParentId() {
                    return parentId;
                }
            }
        }

        /**
         * Its id, level and parent id are untyped Objects, so callers must check the runtime type
         * before treating them as numbers.
         */
        public static class CategoryBean {

            private Object cateId;
            private String cateName;
            private Object level;
            private Object parentId;

            public void setCateId(Object cateId) {
                this.cateId = cateId;
            }

            public void setCateName(String cateName) {
                this.cateName = cateName;
            }

            public void setLevel(Object level) {
                this.level = level;
            }

            public void setParentId(Object parentId) {
                this.parentId = parentId;
            }

            public Object getCateId() {
                return cateId;
            }

            public String getCateName() {
                return cateName;
            }

            public Object getLevel() {
                return level;
            }

            public Object getParentId() {
                return parentId;
            }
        }
    }
}
