package com.brabevel.timeelf.TimeSDK;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevel.timeelf.MyApp;
import com.brabevel.timeelf.Activity.BaseActivity;
import com.brabevel.timeelf.Bean.ToDoDetailBean;
import com.brabevel.timeelf.Bean.TodoBean;
import com.brabevel.timeelf.Bean.TodoBeanSqlUtil;
import com.brabevel.timeelf.R;
import com.brabevel.timeelf.TimeSDK.Enum.AlarmType;
import com.brabevel.timeelf.Util.DataUtil;
import com.brabevel.timeelf.Util.EditDialogUtil;
import com.brabevel.timeelf.Util.LayoutDialogUtil;
import com.brabevel.timeelf.Util.TimeUtils;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.MyListView;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity holding the view references that initView fills; the empty-state layout and the list
 * view are switched by showListView, and the activity itself handles clicks on the empty-state
 * text.
 */
public class TodoListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These view fields stay null until initView runs, which onCreate does right after
     * setContentView.
     */
    TitleBarView mIdTitleBar;
    ImageView mIdEmptyImg;
    TextView mIdEmptyName;
    LinearLayout mIdEmptyLayout;
    ListView mIdListview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById only finds views in the
        // inflated layout; in the other order every field would be null and setOnItemClickListener
        // below would throw.
        setContentView(R.layout.activity_todo_list);

        initView();

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                // When storage holds no to-do items at back-press time, the show state for
                // AlarmType.DaKa is stored as false before the screen closes.
                if (TodoBeanSqlUtil.getInstance().searchAll().size() == 0) {
                    DataUtil.setShowStateEnum(MyApp.getContext(), AlarmType.DaKa, false);
                }
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                // The menu button opens the same add dialog as tapping the empty-state text.
                addTodo();
            }
        });
    }

    private void addTodo() {
        // The dialog opens with empty text, and the callback receives the entered content.
        EditDialogUtil.getInstance().editTodo(this, "", new EditDialogUtil.EditMethod() {
            @Override
            public void edit(String content) {
                // The entered text fills two constructor slots, with a fresh ID from
                // TimeUtils.createID and the current time; the item starts with a null detail
                // list, so its row shows no expand icon.
                TodoBeanSqlUtil.getInstance().add(new TodoBean(null, TimeUtils.createID(), content, content, "", "", "",
                        "", "", 0, TimeUtils.getCurrentTime(), false, false, false, false, true, null));
                ToastUtil.success("添加成功！");
                // The adapter is rebuilt from storage rather than appended to, so the new row
                // comes from what was just saved.
                showListView();
            }
        });
    }

    /**
     * 列表显示刷新
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made while the screen was not in front.
        showListView();
    }

    private void showListView() {
        List<TodoBean> list = TodoBeanSqlUtil.getInstance().searchAll();
        // With an empty result the empty layout is made visible and the list view gets the empty
        // list, so a row deleted last does not stay on screen.
        if (list.size() > 0) {
            mIdEmptyLayout.setVisibility(View.GONE);
            // A new adapter is made on each refresh over the list just read, so rows never show
            // data from an earlier read.
            mIdListview.setAdapter(new TodoAdapter(list));
        } else {
            mIdEmptyLayout.setVisibility(View.VISIBLE);
            mIdListview.setAdapter(new TodoAdapter(list));
        }
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdEmptyImg = (ImageView) findViewById(R.id.id_empty_img);
        mIdEmptyName = (TextView) findViewById(R.id.id_empty_name);
        mIdEmptyLayout = (LinearLayout) findViewById(R.id.id_empty_layout);
        mIdListview = (ListView) findViewById(R.id.id_listview);
        // Of the empty-state views, only the name text reacts to clicks; the image and layout do
        // not.
        mIdEmptyName.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the empty-state text is registered with this listener, so only its id is handled.
        switch (view.getId()) {
            case R.id.id_empty_name:
                addTodo();
                break;
        }
    }


    /**
     * Adapter over top-level to-do items. Rows are found by position in mList; getItem gives null
     * and getItemId gives 0, so nothing may rely on them to identify an item.
     */
    private class TodoAdapter extends BaseAdapter {
        private List<TodoBean> mList;

        public TodoAdapter(List<TodoBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new view is inflated on every call and convertView is ignored, so each row's
            // listeners capture that row's own views and bean.
            final View v = View.inflate(TodoListActivity.this, R.layout.dao_todo, null);
            final LinearLayout mIdMainLayout = (LinearLayout) v.findViewById(R.id.id_main_layout);
            final ImageView mIdImgUncheck = (ImageView) v.findViewById(R.id.img_uncheck);
            final ImageView mIdImgChecked = (ImageView) v.findViewById(R.id.img_checked);
            final TextView mIdText = (TextView) v.findViewById(R.id.id_text);
            final TextView mIdTime = (TextView) v.findViewById(R.id.id_time);
            final ImageView mIdAdd = (ImageView) v.findViewById(R.id.id_add);
            final ImageView mIdExpan = (ImageView) v.findViewById(R.id.id_expan);
            ImageView mIdMore = (ImageView) v.findViewById(R.id.id_more);
            final MyListView mIdSecondListView = (MyListView) v.findViewById(R.id.id_second_listview);

            // Final so the click listeners below change and save this exact bean.
            final TodoBean todoBean = mList.get(position);
            //是否完成
            if (todoBean.getHasDone()) {
                mIdImgChecked.setVisibility(View.VISIBLE);
                mIdImgUncheck.setVisibility(View.GONE);
                SpannableString spannableString = new SpannableString(todoBean.getTodoName());
                StrikethroughSpan span = new StrikethroughSpan();
                // The strikethrough spans the whole name, from index 0 to its length; an empty
                // name gives a zero-length span and plain-looking text.
                spannableString.setSpan(span, 0, todoBean.getTodoName().length(), 0);
                mIdText.setText(spannableString);
            } else {
                mIdImgChecked.setVisibility(View.GONE);
                mIdImgUncheck.setVisibility(View.VISIBLE);
                mIdText.setText(todoBean.getTodoName());
            }
            //显示时间
            mIdTime.setText(todoBean.getTime());

            List<ToDoDetailBean> second_list = todoBean.getActionList();
            // A null list and an empty list are handled the same way: the expand icon and the
            // nested list are both hidden.
            if (second_list != null) {
                if (second_list.size() > 0) {
                    mIdSecondListView.setVisibility(View.VISIBLE);
                    mIdExpan.setVisibility(View.VISIBLE);
                    mIdSecondListView.setAdapter(new SecondAdapter(todoBean, second_list));
                } else {
                    mIdExpan.setVisibility(View.GONE);
                    mIdSecondListView.setVisibility(View.GONE);
                }
            } else {
                mIdExpan.setVisibility(View.GONE);
                mIdSecondListView.setVisibility(View.GONE);
            }

            //是否展开
            if (todoBean.getIsExpan()) {
                mIdExpan.setImageResource(R.drawable.sicon_expan_up);
                mIdSecondListView.setVisibility(View.VISIBLE);
            } else {
                mIdExpan.setImageResource(R.drawable.sicon_expan_down);
                mIdSecondListView.setVisibility(View.GONE);
            }

            //设置监听
            mIdExpan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (todoBean.getIsExpan()) {
                        todoBean.setIsExpan(false);
                        mIdSecondListView.setVisibility(View.GONE);
                        mIdExpan.setImageResource(R.drawable.sicon_expan_down);
                    } else {
                        todoBean.setIsExpan(true);
                        mIdSecondListView.setVisibility(View.VISIBLE);
                        mIdExpan.setImageResource(R.drawable.sicon_expan_up);
                    }
                    TodoBeanSqlUtil.getInstance().add(todoBean);
                }
            });
            mIdAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditDialogUtil.getInstance().editTodo(TodoListActivity.this, "", new EditDialogUtil.EditMethod() {
                        @Override
                        public void edit(String content) {
                            // A bean that has never had steps has a null list here, so a new list
                            // is made before the first append.
                            List<ToDoDetailBean> second_list = todoBean.getActionList();
                            if (second_list == null) {
                                second_list = new ArrayList<ToDoDetailBean>();
                            }
                            // A new step starts not done and stamped with the current time.
                            second_list.add(new ToDoDetailBean(content,TimeUtils.getCurrentTime(),"",false));
                            todoBean.setActionList(second_list);
                            TodoBeanSqlUtil.getInstance().add(todoBean);
                            //刷新适配器
                            notifyDataSetChanged();
                            ToastUtil.success("添加成功！");
                        }
                    });
                }
            });
            mIdMainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the main area flips the done flag, and the views are updated by hand
                    // to match, in the same way getView draws them.
                    if (todoBean.getHasDone()) {
                        todoBean.setHasDone(false);
                        mIdImgChecked.setVisibility(View.GONE);
                        mIdImgUncheck.setVisibility(View.VISIBLE);
                        mIdText.setText(todoBean.getTodoName());
                    } else {
                        todoBean.setHasDone(true);
                        mIdImgChecked.setVisibility(View.VISIBLE);
                        mIdImgUncheck.setVisibility(View.GONE);
                        SpannableString spannableString = new SpannableString(todoBean.getTodoName());
                        StrikethroughSpan span = new StrikethroughSpan();
                        spannableString.setSpan(span, 0, todoBean.getTodoName().length(), 0);
                        mIdText.setText(spannableString);
                    }
                    // Saved right away, so a later rebuild from storage shows the same done state.
                    TodoBeanSqlUtil.getInstance().add(todoBean);
                }
            });

            mIdMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The order of entries matters: index 0 (edit) and index 1 (delete) are the
                    // cases handled in click below.
                    List<LayoutDialogUtil.MenuBean> list = new ArrayList<>();
                    list.add(new LayoutDialogUtil.MenuBean(R.drawable.sicon_edit00, "重新编辑", ""));
                    list.add(new LayoutDialogUtil.MenuBean(R.drawable.tl_del, "删除待办", ""));
                    LayoutDialogUtil.getInstance().buttomMenuListDialog(TodoListActivity.this, list, new EditDialogUtil.OnMenuClickListener() {
                        @Override
                        public void click(int which) {
                            switch (which) {
                                case 0:
                                    // The dialog opens with the current name filled in for
                                    // editing.
                                    EditDialogUtil.getInstance().editTodo(TodoListActivity.this, todoBean.getTodoName(), new EditDialogUtil.EditMethod() {
                                        @Override
                                        public void edit(String content) {
                                            todoBean.setTodoName(content);
                                            // Editing always clears the done flag. Plain text and
                                            // the unchecked icon are set to match, which drops any
                                            // strikethrough.
                                            todoBean.setHasDone(false);
                                            mIdImgChecked.setVisibility(View.GONE);
                                            mIdImgUncheck.setVisibility(View.VISIBLE);
                                            mIdText.setText(content);
                                            TodoBeanSqlUtil.getInstance().add(todoBean);
                                            ToastUtil.success("保存成功！");
                                        }
                                    });
                                    break;
                                case 1:
                                    // Deletion goes by the item's stored ID, and showListView then
                                    // rebuilds the whole list from storage; when the last item
                                    // goes, that switches on the empty-state layout.
                                    TodoBeanSqlUtil.getInstance().delByID(todoBean.getTodoID());
                                    ToastUtil.success("删除成功！");
                                    showListView();
                                    break;
                            }
                        }
                    }, false);
                }
            });
            return v;
        }
    }

    /**
     * Adapter over one item's detail steps. It keeps the parent bean so each step change can be
     * written back by saving the parent, since steps are stored only inside their parent's action
     * list.
     */
    private class SecondAdapter extends BaseAdapter {

        /**
         * The list handed in from the parent's getActionList; edits and removals are made on this
         * list and then set back on mTodoBean.
         */
        private List<ToDoDetailBean> mBeanList;
        private TodoBean mTodoBean;

        public SecondAdapter(TodoBean todoBean, List<ToDoDetailBean> second_list) {
            mTodoBean = todoBean;
            mBeanList = second_list;
        }

        @Override
        public int getCount() {
            // Only built when the parent's list is non-null and has at least one step, so
            // mBeanList is never null here.
            return mBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Inflated fresh on every call, like the outer adapter, so position and detailBean
            // are fixed for this row's listeners.
            View v = View.inflate(TodoListActivity.this, R.layout.dao_todo_second, null);
            final LinearLayout mIdMainLayout = (LinearLayout) v.findViewById(R.id.id_main_layout);
            final ImageView mIdImgUncheck = (ImageView) v.findViewById(R.id.img_uncheck);
            final ImageView mIdImgChecked = (ImageView) v.findViewById(R.id.img_checked);
            final TextView mIdText = (TextView) v.findViewById(R.id.id_text);
            final TextView mIdTime = (TextView) v.findViewById(R.id.id_time);
            ImageView mIdMore = (ImageView) v.findViewById(R.id.id_more);

            //设置值
            final ToDoDetailBean detailBean = mBeanList.get(position);
            // Same done or not-done drawing as a top-level row, including a strikethrough over the
            // full name.
            if (detailBean.isHasDone()) {
                mIdImgChecked.setVisibility(View.VISIBLE);
                mIdImgUncheck.setVisibility(View.GONE);
                SpannableString spannableString = new SpannableString(detailBean.getName());
                StrikethroughSpan span = new StrikethroughSpan();
                spannableString.setSpan(span, 0, detailBean.getName().length(), 0);
                mIdText.setText(spannableString);
            } else {
                mIdImgChecked.setVisibility(View.GONE);
                mIdImgUncheck.setVisibility(View.VISIBLE);
                mIdText.setText(detailBean.getName());
            }
            mIdTime.setText(detailBean.getTime());

            //设置监听
            mIdMainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flipping the step's flag and redrawing the row happen here; the save follows
                    // after the list is written back.
                    if (detailBean.isHasDone()) {
                        detailBean.setHasDone(false);
                        mIdImgChecked.setVisibility(View.GONE);
                        mIdImgUncheck.setVisibility(View.VISIBLE);
                        mIdText.setText(detailBean.getName());
                    } else {
                        detailBean.setHasDone(true);
                        mIdImgChecked.setVisibility(View.VISIBLE);
                        mIdImgUncheck.setVisibility(View.GONE);
                        SpannableString spannableString = new SpannableString(detailBean.getName());
                        StrikethroughSpan span = new StrikethroughSpan();
                        spannableString.setSpan(span, 0, detailBean.getName().length(), 0);
                        mIdText.setText(spannableString);
                    }

                    // detailBean is already the element at position. The set and setActionList
                    // calls make sure the parent carries the changed list before it is saved.
                    mBeanList.set(position, detailBean);
                    mTodoBean.setActionList(mBeanList);

                    // Saving the parent stores every step with it, so one tap writes the whole
                    // item again.
                    TodoBeanSqlUtil.getInstance().add(mTodoBean);
                }
            });

            mIdMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<LayoutDialogUtil.MenuBean> list = new ArrayList<>();
                    // Same two entries and order as the top-level menu: index 0 edits, index 1
                    // deletes.
                    list.add(new LayoutDialogUtil.MenuBean(R.drawable.sicon_edit00, "重新编辑", ""));
                    list.add(new LayoutDialogUtil.MenuBean(R.drawable.tl_del, "删除待办", ""));
                    LayoutDialogUtil.getInstance().buttomMenuListDialog(TodoListActivity.this, list, new EditDialogUtil.OnMenuClickListener() {
                        @Override
                        public void click(int which) {
                            switch (which) {
                                case 0:
                                    // Opens with the step's current name filled in.
                                    EditDialogUtil.getInstance().editTodo(TodoListActivity.this, detailBean.getName(), new EditDialogUtil.EditMethod() {
                                        @Override
                                        public void edit(String content) {
                                            detailBean.setName(content);
                                            // Editing clears the step's done flag, as for
                                            // top-level items, and the text is set plain to drop
                                            // any strikethrough.
                                            detailBean.setHasDone(false);
                                            mBeanList.set(position, detailBean);
                                            mTodoBean.setActionList(mBeanList);
                                            mIdImgChecked.setVisibility(View.GONE);
                                            mIdImgUncheck.setVisibility(View.VISIBLE);
                                            mIdText.setText(content);
                                            // Only the parent bean is saved; the step has no
                                            // storage of its own.
                                            TodoBeanSqlUtil.getInstance().add(mTodoBean);
                                            ToastUtil.success("保存成功！");
                                        }
                                    });
                                    break;
                                case 1:
                                    // Removes by the position captured when this row was built.
                                    // notifyDataSetChanged then rebuilds every row, so the rest
                                    // get fresh positions: with three steps, deleting position 1
                                    // leaves two, rebuilt as positions 0 and 1.
                                    mBeanList.remove(position);
                                    mTodoBean.setActionList(mBeanList);
                                    // The shortened list is saved through the parent so the
                                    // deletion is kept after the next rebuild from storage.
                                    TodoBeanSqlUtil.getInstance().add(mTodoBean);
                                    notifyDataSetChanged();
                                    ToastUtil.success("删除成功！");
                                    break;
                            }
                        }
                    }, false);
                }
            });
            return v;
        }
    }

}
