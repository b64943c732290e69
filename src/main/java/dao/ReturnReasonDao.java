package dao;

import androidx.room.Dao;

import entity.ReturnReason;

@Dao
public interface ReturnReasonDao extends BaseDao<ReturnReason> {}
