/*
 * Binds each home-layout row into one of four image grids, selected by layoutType 2, 6, 7 or 8,
 * and lets each image report a tap on its own entry. convert makes one container visible, hides
 * the other three, loads each entry's background into the slot with the same index, and sets
 * unused slots to INVISIBLE. When a listener has been set through setItemClickListener, each
 * filled image gets a click handler that passes its HomeLayoutSubBean to that listener. The
 * listener must therefore be set before rows are bound. No title view is handled here.
 */
package com.norviza.clubprogram.view.microphone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.entiy.HomeLayoutBean;
import com.norviza.clubprogram.entiy.HomeLayoutSubBean;

import app.util.ImageLoader;

import shengyi.chat.app.R;

public class MaleTopStartEnterAdapter extends BaseQuickAdapter<HomeLayoutBean, BaseViewHolder> {
    /**
     * This is read only at bind time. Rows bound while it is null get no image click handlers, and
     * a later change reaches only rows bound afterwards.
     */
    private OnSubItemClickListener itemClickListener;

    public MaleTopStartEnterAdapter() {
        super(R.layout.item_male_top_topics);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeLayoutBean item) {
        // The four containers are looked up on every bind. For a layoutType other than 2, 6, 7 or
        // 8, none of them is changed, so a recycled row keeps its previous visibility.
        LinearLayout layoutTwoContent = helper.getView(R.id.layout_two_content);
        LinearLayout layoutThreeContent = helper.getView(R.id.layout_three_content);
        LinearLayout layoutFourContent = helper.getView(R.id.layout_four_content);
        LinearLayout layoutFourBigContent = helper.getView(R.id.layout_four_big_content);
        // Copied to a final local so the anonymous handlers below can capture it. Each handler
        // keeps the listener that was current when its row was bound.
        final OnSubItemClickListener listener = itemClickListener;

        // Type 2 is the two-image grid. Slot two is filled only with two or more entries and slot
        // one with at least one, so an empty entry list leaves both INVISIBLE.
        if (item.getLayoutType() == 2) {//两张图
            layoutTwoContent.setVisibility(View.VISIBLE);
            layoutThreeContent.setVisibility(View.GONE);
            layoutFourContent.setVisibility(View.GONE);
            layoutFourBigContent.setVisibility(View.GONE);
            ImageView imgTwoOne = helper.getView(R.id.img_two_one);
            ImageView imgTwoTwo = helper.getView(R.id.img_two_two);
            if (item.getEntries().size() >= 2) {
                imgTwoTwo.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imgTwoTwo, item.getEntries().get(1).getBackground());
                if (itemClickListener != null) {
                    // The handler captures item and calls entries.get(1) at tap time, so it passes
                    // whatever is at that index in this item's list when tapped.
                    imgTwoTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onSubItemClick(item.getEntries().get(1));
                        }
                    });
                }
            } else {
                imgTwoTwo.setVisibility(View.INVISIBLE);
            }
            if (item.getEntries().size() >= 1) {
                imgTwoOne.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imgTwoOne, item.getEntries().get(0).getBackground());
                // Handlers are attached only when a listener exists, and a slot made INVISIBLE
                // gets none in this branch.
                if (itemClickListener != null) {
                    imgTwoOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onSubItemClick(item.getEntries().get(0));
                        }
                    });
                }
            } else {
                imgTwoOne.setVisibility(View.INVISIBLE);
            }
        } else if (item.getLayoutType() == 6) {//四张图，大图布局
            layoutTwoContent.setVisibility(View.GONE);
            layoutThreeContent.setVisibility(View.GONE);
            layoutFourContent.setVisibility(View.GONE);
            layoutFourBigContent.setVisibility(View.VISIBLE);
            ImageView imgFourBigOne = helper.getView(R.id.img_four_big_one);
            ImageView imgFourBigTwo = helper.getView(R.id.img_four_big_two);
            ImageView imgFourBigThree = helper.getView(R.id.img_four_big_three);
            ImageView imgFourBigFour = helper.getView(R.id.img_four_big_four);
            imgFourBigOne.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(imgFourBigOne, item.getEntries().get(0).getBackground());
            if (itemClickListener != null) {
                imgFourBigOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onSubItemClick(item.getEntries().get(0));
                    }
                });
            }
            // Example: with three entries, slots one to three load entries 0 to 2 and get
            // handlers, and slot four becomes INVISIBLE so the other cells keep their places.
            if (item.getEntries().size() >= 2) {
                imgFourBigTwo.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imgFourBigTwo, item.getEntries().get(1).getBackground());
                if (itemClickListener != null) {
                    imgFourBigTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onSubItemClick(item.getEntries().get(1));
                        }
                    });
                }
            } else {
                imgFourBigTwo.setVisibility(View.INVISIBLE);
            }
            if (item.getEntries().size() >= 3) {
                imgFourBigThree.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imgFourBigThree, item.getEntries().get(2).getBackground());
                if (itemClickListener != null) {
                    imgFourBigThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onSubItemClick(item.getEntries().get(2));
                        }
                    });
                }
            } else {
                imgFourBigThree.setVisibility(View.INVISIBLE);
            }
            // Slot four needs all four entries. With fewer, it stays INVISIBLE and still takes its
            // space in the layout.
            if (item.getEntries().size() >= 4) {
                imgFourBigFour.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imgFourBigFour, item.getEntries().get(3).getBackground());
                if (itemClickListener != null) {
                    imgFourBigFour.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onSubItemClick(item.getEntries().get(3));
                        }
                    });
                }
            } else {
                imgFourBigFour.setVisibility(View.INVISIBLE);
            }

        } else if (item.getLayoutType() == 7) {//三张图
            layoutTwoContent.setVisibility(View.GONE);
            layoutThreeContent.setVisibility(View.VISIBLE);
            layoutFourContent.setVisibility(View.GONE);
            layoutFourBigContent.setVisibility(View.GONE);
            ImageView imgThreeOne = helper.getView(R.id.img_three_one);
            ImageView imgThreeTwo = helper.getView(R.id.img_three_two);
            ImageView imgThreeThree = helper.getView(R.id.img_three_three);
            if (item.getEntries().size() >= 3) {
                imgThreeThree.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imgThreeThree, item.getEntries().get(2).getBackground());
                if (itemClickListener != null) {
                    imgThreeThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onSubItemClick(item.getEntries().get(2));
                        }
                    });
                }
            } else {
                imgThreeThree.setVisibility(View.INVISIBLE);
            }
            if (item.getEntries().size() >= 2) {
                imgThreeTwo.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imgThreeTwo, item.getEntries().get(1).getBackground());
                if (itemClickListener != null) {
                    imgThreeTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onSubItemClick(item.getEntries().get(1));
                        }
                    });
                }
            } else {
                imgThreeTwo.setVisibility(View.INVISIBLE);
            }
            // Slot one needs only one entry, so a row with an empty list shows three blank cells
            // and attaches no handlers.
            if (item.getEntries().size() >= 1) {
                imgThreeOne.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imgThreeOne, item.getEntries().get(0).getBackground());
                if (itemClickListener != null) {
                    imgThreeOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onSubItemClick(item.getEntries().get(0));
                        }
                    });
                }
            } else {
                imgThreeOne.setVisibility(View.INVISIBLE);
            }

        } else if (item.getLayoutType() == 8) {//四张图
            layoutTwoContent.setVisibility(View.GONE);
            layoutThreeContent.setVisibility(View.GONE);
            layoutFourContent.setVisibility(View.VISIBLE);
            layoutFourBigContent.setVisibility(View.GONE);
            ImageView imgFourOne = helper.getView(R.id.img_four_one);
            ImageView imgFourTwo = helper.getView(R.id.img_four_two);
            ImageView imgFourThree = helper.getView(R.id.img_four_three);
            ImageView imgFourFour = helper.getView(R.id.img_four_four);
            // Four entries fill every slot, and fewer leave the trailing slots INVISIBLE. No entry
            // beyond index 3 is ever shown.
            if (item.getEntries().size() >= 4) {
                imgFourFour.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imgFourFour, item.getEntries().get(3).getBackground());
                if (itemClickListener != null) {
                    imgFourFour.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onSubItemClick(item.getEntries().get(3));
                        }
                    });
                }
            } else {
                imgFourFour.setVisibility(View.INVISIBLE);
            }
            if (item.getEntries().size() >= 3) {
                imgFourThree.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imgFourThree, item.getEntries().get(2).getBackground());
                if (itemClickListener != null) {
                    imgFourThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onSubItemClick(item.getEntries().get(2));
                        }
                    });
                }
            } else {
                imgFourThree.setVisibility(View.INVISIBLE);
            }
            if (item.getEntries().size() >= 2) {
                imgFourTwo.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imgFourTwo, item.getEntries().get(1).getBackground());
                if (itemClickListener != null) {
                    imgFourTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onSubItemClick(item.getEntries().get(1));
                        }
                    });
                }
            } else {
                imgFourTwo.setVisibility(View.INVISIBLE);
            }
            if (item.getEntries().size() >= 1) {
                imgFourOne.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imgFourOne, item.getEntries().get(0).getBackground());
                if (itemClickListener != null) {
                    imgFourOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onSubItemClick(item.getEntries().get(0));
                        }
                    });
                }
            } else {
                imgFourOne.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Stores the listener used by later convert calls. While it is null, new bindings add no image
     * handlers.
     */
    public void setItemClickListener(OnSubItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Callback for a tap on one image of a row. It receives the entry whose background that image
     * shows.
     */
    public interface OnSubItemClickListener {
        void onSubItemClick(HomeLayoutSubBean entries);
    }
}
