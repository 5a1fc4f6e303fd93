/*
 * Builds the greenDAO session for NoteBean. The constructor prepares one DAO and registers it so
 * that generic session calls on NoteBean objects reach it, and clear empties that DAO's identity
 * cache.
 */
package app.data.local.db.dao;

import com.fenrevan.xiaozhu.android.bean.gd.NoteBean;
import com.fenrevan.xiaozhu.android.greendao.NoteBeanDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig noteBeanDaoConfig;

    private final NoteBeanDao noteBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope instead of reusing the config held in
        // the map passed in.
        noteBeanDaoConfig = daoConfigMap.get(NoteBeanDao.class).clone();
        noteBeanDaoConfig.initIdentityScope(type);

        noteBeanDao = new NoteBeanDao(noteBeanDaoConfig, this);

        registerDao(NoteBean.class, noteBeanDao);
    }

    public void clear() {
        // Only the in-memory cache is emptied; database rows are untouched, and later loads return
        // new objects.
        noteBeanDaoConfig.clearIdentityScope();
    }

    public NoteBeanDao getNoteBeanDao() {
        return noteBeanDao;
    }

}
