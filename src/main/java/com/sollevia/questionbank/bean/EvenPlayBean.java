package com.sollevia.questionbank.bean;

/**
 * EventBus event that asks the player to show an item. item names the action
 * ("com.ItemsBean.page", "com.Down.page" or "com.DownOther.page"); type 0 is a dirf chapter,
 * 1 a dirs chapter, 2 a single item.
 */
public class EvenPlayBean {

    private String item;
    private int position;
    private int positionChild;
    private int type;
    private String title;
    private ItemsBean itemsBean;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPositionChild() {
        return positionChild;
    }

    public void setPositionChild(int positionChild) {
        this.positionChild = positionChild;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ItemsBean getItemsBean() {
        return itemsBean;
    }

    public void setItemsBean(ItemsBean itemsBean) {
        this.itemsBean = itemsBean;
    }
}
