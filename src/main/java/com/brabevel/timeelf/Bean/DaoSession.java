/*
 * Holds one DAO per entity for a single session over the database that DaoMaster opened. For each
 * entity, the constructor copies the config from DaoMaster's map and gives the copy its own
 * identity scope of the requested type. It then builds the DAO on that copy and registers it under
 * its entity class. The getters return those same DAO instances for the whole life of the session.
 */
package com.brabevel.timeelf.Bean;

import java.util.Map;

import com.brabevel.timeelf.SQL.IncidentBean;
import com.brabevel.timeelf.SQL.IncidentBeanDao;
import com.brabevel.timeelf.SQL.MyWidgetBean;
import com.brabevel.timeelf.SQL.MyWidgetBeanDao;
import com.brabevel.timeelf.SQL.RecordBean;
import com.brabevel.timeelf.SQL.RecordBeanDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The session of DaoMaster: one DAO of each entity.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig alarmBeanDaoConfig;
    private final DaoConfig saveBeanDaoConfig;
    private final DaoConfig todoBeanDaoConfig;
    private final DaoConfig incidentBeanDaoConfig;
    private final DaoConfig myWidgetBeanDaoConfig;
    private final DaoConfig recordBeanDaoConfig;

    private final AlarmBeanDao alarmBeanDao;
    private final SaveBeanDao saveBeanDao;
    private final TodoBeanDao todoBeanDao;
    private final IncidentBeanDao incidentBeanDao;
    private final MyWidgetBeanDao myWidgetBeanDao;
    private final RecordBeanDao recordBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps this session's identity cache apart from other sessions built from the
        // same map. A DAO class missing from the map gives null here, and the clone call then
        // throws.
        alarmBeanDaoConfig = daoConfigMap.get(AlarmBeanDao.class).clone();
        // Type Session caches loaded entities by key, while type None keeps no cache, so each
        // query then builds new objects.
        alarmBeanDaoConfig.initIdentityScope(type);

        saveBeanDaoConfig = daoConfigMap.get(SaveBeanDao.class).clone();
        saveBeanDaoConfig.initIdentityScope(type);

        todoBeanDaoConfig = daoConfigMap.get(TodoBeanDao.class).clone();
        todoBeanDaoConfig.initIdentityScope(type);

        incidentBeanDaoConfig = daoConfigMap.get(IncidentBeanDao.class).clone();
        incidentBeanDaoConfig.initIdentityScope(type);

        myWidgetBeanDaoConfig = daoConfigMap.get(MyWidgetBeanDao.class).clone();
        myWidgetBeanDaoConfig.initIdentityScope(type);

        recordBeanDaoConfig = daoConfigMap.get(RecordBeanDao.class).clone();
        recordBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all six configs are ready; each is bound to this session
        // and to its own config copy.
        alarmBeanDao = new AlarmBeanDao(alarmBeanDaoConfig, this);
        saveBeanDao = new SaveBeanDao(saveBeanDaoConfig, this);
        todoBeanDao = new TodoBeanDao(todoBeanDaoConfig, this);
        incidentBeanDao = new IncidentBeanDao(incidentBeanDaoConfig, this);
        myWidgetBeanDao = new MyWidgetBeanDao(myWidgetBeanDaoConfig, this);
        recordBeanDao = new RecordBeanDao(recordBeanDaoConfig, this);

        // Registering by entity class lets the session's generic insert, update, delete and load
        // calls pick the right DAO from the entity's class. An unregistered class has no DAO to
        // use.
        registerDao(AlarmBean.class, alarmBeanDao);
        registerDao(SaveBean.class, saveBeanDao);
        registerDao(TodoBean.class, todoBeanDao);
        registerDao(IncidentBean.class, incidentBeanDao);
        registerDao(MyWidgetBean.class, myWidgetBeanDao);
        registerDao(RecordBean.class, recordBeanDao);
    }

    /**
     * Returns the instance built in the constructor; repeated calls give the same DAO and so share
     * its identity cache.
     */
    public AlarmBeanDao getAlarmBeanDao() {
        return alarmBeanDao;
    }

    public SaveBeanDao getSaveBeanDao() {
        return saveBeanDao;
    }

    public TodoBeanDao getTodoBeanDao() {
        return todoBeanDao;
    }

    public IncidentBeanDao getIncidentBeanDao() {
        return incidentBeanDao;
    }

    public MyWidgetBeanDao getMyWidgetBeanDao() {
        return myWidgetBeanDao;
    }

    public RecordBeanDao getRecordBeanDao() {
        return recordBeanDao;
    }
}
